package app.webview;

import android.view.View;

import app.gameactivity.GameActivity;

/**
 * The game page's WebView as the page drives it (the system WebView: WebViewWrapper).
 */
public interface WebViewController {
    void initView(GameActivity gameActivity);

    void loadUrl(String url);

    void destroyWebView();

    void setVisibility(int visibility);

    void lowOnPause();

    void pauseWebView();

    void resumeWebview();

    boolean isX5();

    void lowOnResume();

    View getWebView();

    void reload();

    void androidCallJs(String methodRes);
}
