/*
 * Web client for the transparent web activity. It swaps the loading view for the WebView when a
 * page finishes, sends non-http links to other apps, and loads http links itself, adding a Referer
 * header.
 */
package app.gameactivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.cmgame.activity.TransparentWebViewActivity;


import java.util.HashMap;

public class TransparentWebViewClient extends WebViewClient {

    public final TransparentWebViewActivity activity;

    public TransparentWebViewClient(TransparentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Runs for every finished page, including later navigations.
        activity.loadingView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int errorCode = error.getErrorCode();

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 非http链接交给外部应用打开
        if (!url.startsWith("http") && !url.startsWith("https")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                Log.e("TransprntWebActivity", "shouldOverrideUrlLoading: ", e);
            }

            return true;
        }

        // The first http link loaded while refererUrl is null is stored as the referer; every
        // later link is loaded with it as the Referer header.
        if (activity.refererUrl != null) {
            HashMap<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", activity.refererUrl);
            view.loadUrl(url, extraHeaders);
        } else {
            view.loadUrl(url);
            activity.refererUrl = url;
        }
        // Returning true means the WebView does not load the URL itself, so only the loadUrl calls
        // above apply.
        return true;
    }
}
