package classify.detail.callbacks;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import d.a.r.a_2;

/**
 * Same body as ClassifyDetailRefreshRunnable. Guarded because pageLoader may be null.
 */
public class ClassifyDetailRetryRunnable  implements a_2 {
    public final PotraitClassifyDetailActivity activity;
    public ClassifyDetailRetryRunnable(PotraitClassifyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pageLoader != null) activity.pageLoader.a(true);
    }
}
