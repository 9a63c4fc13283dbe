/*
 * Keeps link navigation inside the privacy WebView and reveals the activity's web layout once a
 * page finishes loading.
 */
package app.home.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmelio.mxwallpaper.feature.home.PrivacyWebActivity;

public class PrivacyWebViewClient extends WebViewClient {

    public final PrivacyWebActivity activity ;

    public PrivacyWebViewClient(PrivacyWebActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loadUrl tells the WebView the navigation is handled here, so no
        // outside app opens the link.
        return true;
    }
}
