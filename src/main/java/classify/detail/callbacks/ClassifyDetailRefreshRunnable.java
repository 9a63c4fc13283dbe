package classify.detail.callbacks;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import d.a.r.a_2;

/**
 * Guarded because pageLoader may not be set yet.
 */
public class ClassifyDetailRefreshRunnable implements a_2 {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailRefreshRunnable(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pageLoader != null) activity.pageLoader.a(true);
    }
}
