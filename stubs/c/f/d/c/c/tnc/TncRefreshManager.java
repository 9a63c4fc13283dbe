// Stand-in for the content SDK's TNC refresh scheduler (c.f.d.c.c.tnc.TncRefreshManager): a main-Looper
// handler that takes refresh requests (1: normal, 2: at once); no network, so a refresh fetches nothing.
package c.f.d.c.c.tnc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.net.client.core.api.TncRefreshCallback;
import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.log.TncLogger;

public class TncRefreshManager {
    public final AppContext appContext;
    public TncRefreshCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TncLogger.log("TNCConfigRefreshManager", "handleMessage", "refresh (no network)", msg.what, "");
        }
    };

    public TncRefreshManager(AppContext appContext) {
        this.appContext = appContext;
    }
}
