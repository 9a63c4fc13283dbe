package app.wallpaper.main;

import com.jalmelio.mxwallpaper.R;

/**
 * Attribute sets of the custom views. TasksCompletedView (RoundnessProgressBar): 0 background
 * colour, 1 radius, 2 text colour, 3 progress colour, 4 stroke width.
 */
public class Styleable {
    public static final int[] TasksCompletedView = R.styleable.TasksCompletedView;
}
