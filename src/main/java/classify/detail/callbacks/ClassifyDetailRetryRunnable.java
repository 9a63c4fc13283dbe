/*
 * Sets the activity's page loader active again when run, doing nothing if there is no loader.
 */
package classify.detail.callbacks;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import io.reactivex.functions.Action;

public class ClassifyDetailRetryRunnable  implements Action {
    public final PotraitClassifyDetailActivity activity;
    public ClassifyDetailRetryRunnable(PotraitClassifyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pageLoader != null) activity.pageLoader.setActive(true);
    }
}
