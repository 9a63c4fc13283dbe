/*
 * Logs the message of a portrait category load error and does nothing else, leaving the UI and
 * paging state unchanged.
 */
package classify.detail.callbacks;

import android.util.Log;

import com.jalmelio.mxwallpaper.feature.home.activities.PotraitClassifyDetailActivity;

import app.helper.AppHelper;
import io.reactivex.functions.Consumer;

public class ClassifyDetailLogConsumer implements Consumer<Throwable> {
    public final PotraitClassifyDetailActivity activity;

    public ClassifyDetailLogConsumer(PotraitClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.e("testpotrait",AppHelper.newBuilder("potrait classify detail load=>").append(throwable.getMessage()).toString());
    }
}
