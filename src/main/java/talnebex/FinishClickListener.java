/*
 * Closes the setbgActivity it holds by calling finish when the attached view is clicked.
 */
package talnebex;

import android.view.View;

import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;

public class FinishClickListener implements View.OnClickListener {

    public final setbgActivity activity;

    public FinishClickListener(setbgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
