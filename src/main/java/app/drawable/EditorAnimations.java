package app.drawable;

import com.jalmelio.mxwallpaper.R;

/**
 * Animation ids of the widget editor: the pop-up style and the app-slot hint.
 */
public final class EditorAnimations {
    public static final int bottom_dialog_in = R.style.bottom_dialog_in;
    public static final int widget_detail_app_hint = R.anim.widget_detail_app_hint;
}
