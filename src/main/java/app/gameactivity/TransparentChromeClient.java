/*
 * Chrome client that copies page titles into the transparent web activity's title view.
 */
package app.gameactivity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cmcm.cmgame.activity.TransparentWebViewActivity;


public class TransparentChromeClient extends WebChromeClient {
    public final TransparentWebViewActivity activity;

    public TransparentChromeClient(TransparentWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        // 一些url形式的字符串会作为页面的Title回调
        if (!TextUtils.isEmpty(title) && title.startsWith("http")) {
            return;
        }

        activity.titleView.setText(title);
    }
}
