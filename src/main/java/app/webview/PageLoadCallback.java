/*
 * Receives the finish signal from FirstPacketManager, records the "load_url" event, and posts a
 * LoadUrlTask to the wrapper's main-thread handler so the stored URL loads there. The timeout flag
 * and progress updates are ignored.
 */
package app.webview;

import app.gameactivity.StatisticsManager;

import com.cmcm.cmgame.utils.FirstPacketManager;

public class PageLoadCallback implements FirstPacketManager.OnLoadFinishCallback {

    public final WebViewWrapper wrapper;
    public final String url;

    public PageLoadCallback(WebViewWrapper wrapper, String url) {
        this.wrapper = wrapper;
        this.url = url;
    }

    @Override
    public void finish(boolean timeout) {
        StatisticsManager.getInstance().markEvent("load_url");
        // finish may not arrive on the main thread, so the WebView call is posted through the
        // wrapper's main-looper handler.
        wrapper.mainHandler.post(new LoadUrlTask(this));
    }

    @Override
    public void onProgress(int progress) {

    }
}
