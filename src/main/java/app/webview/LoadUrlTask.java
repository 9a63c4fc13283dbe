/*
 * Runnable posted to the main thread that loads the callback's URL into the wrapper's WebView. It
 * does nothing if the view has already been destroyed and nulled.
 */
package app.webview;

import android.webkit.WebView;

public class LoadUrlTask implements Runnable {

    public final PageLoadCallback callback;

    public LoadUrlTask(PageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WebView webView = callback.wrapper.webView;
        if (webView != null) {
            webView.loadUrl(callback.url);
        }
    }
}
