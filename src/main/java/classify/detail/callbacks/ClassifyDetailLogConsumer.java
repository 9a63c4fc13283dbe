package classify.detail.callbacks;

import android.util.Log;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import app.helper.AppHelper;
import d.a.r.d_2;

/**
 * Only logs the failure. Unlike ClassifyDetailErrorConsumer, it shows nothing to the user.
 */
public class ClassifyDetailLogConsumer implements d_2<Throwable> {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailLogConsumer(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("testpotrait",AppHelper.newBuilder("potrait classify detail load=>").append(throwable.getMessage()).toString());
    }
}
