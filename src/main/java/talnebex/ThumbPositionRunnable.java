/*
 * Sets the percentage label's start margin so its centre sits 20 scale units in from the bar, plus
 * the activity padding. It skips the margin when that start would push the label past the bar
 * width.
 */
package talnebex;

import android.widget.LinearLayout;

import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;

public class ThumbPositionRunnable implements Runnable {

    public final setbgActivity activity;

    public ThumbPositionRunnable(setbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams seekParams = (LinearLayout.LayoutParams) activity.seekText.getLayoutParams();
        // For example, scale 3 and label width 60 give 60 - 30 = 30.
        int start = (int) (20 * activity.scale - activity.seekText.getWidth() / 2);

        if (start <= (activity.seekBar.getWidth() - activity.seekText.getWidth())) {

            seekParams.setMarginStart(start + activity.padding);
        }

        // The params are set again even when unchanged, which requests a new layout pass.
        activity.seekText.setLayoutParams(seekParams);
    }
}
