/*
 * Reactivates the activity's page loader when the stream completes, if the loader exists.
 */
package classify.detail.callbacks;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import io.reactivex.functions.Action;

public class ClassifyDetailRefreshRunnable implements Action {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailRefreshRunnable(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pageLoader != null) activity.pageLoader.setActive(true);
    }
}
