package c.g.a.membership;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import game.sdk.core.StringIds;
import app.webview.AppContext;

public class PayUrlWebViewClient extends WebViewClient {
  /**
   * Host activity used to start the intent and show toasts; when it is null, launching is blocked.
   */
  public Activity activity;

  public final boolean handleWeixinPay(Uri uri, String url) {

    // Any other URL returns false, so the WebView loads it normally.
    if (url.startsWith("weixin://wap/pay?")) {
      Log.i("MemberCenter","on weixin pay");

      try {
        // getPackageInfo throws when the package is absent, which sends control to the catch
        // block.
        Log.i("MemberCenter","on weixin pay check install "
            + AppContext.getContext().getPackageManager().getPackageInfo(
                "com.tencent.mm", PackageManager.GET_META_DATA).packageName);
      } catch (Exception e) {
        final int s = StringIds.cmgame_sdk_membership_failed_no_wx_install;
        new Handler(Looper.getMainLooper())
            .post(new ToastTask(this, s));
        Log.i("MemberCenter","on weixin pay no install");
        // Returning true stops the WebView from trying to load the pay scheme itself.
        return true;
      }

      if (this.activity == null 
              || this.activity.isDestroyed()
              || this.activity.isFinishing()) {
        return true;
      }

      final long uid = AppContext.getUid();
      if (uid > 0) {
        Intent bi = new Intent();
        bi.setAction(Intent.ACTION_VIEW);
        // The legacy overload passes no Uri, so the URL string is parsed here.
        bi.setData(uri == null ? Uri.parse(url) : uri);
        this.activity.startActivity(bi);
        Log.i("MemberCenter","on weixin pay start");
        // Called only after the intent has been started.
        onDismissRequested();
      } else {
        final int s = StringIds.cmgame_sdk_membership_failed_no_login;
        new Handler(Looper.getMainLooper())
            .post(new ToastTask(this, s));
        Log.i("MemberCenter","on weixin pay no login uid=" + uid);
      }
      return true;
    }

    return false;
  }

  public PayUrlWebViewClient(Activity a) {
    this.activity = a;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Newer overload; it supplies the request's Uri directly.
    return handleWeixinPay(request.getUrl(), request.getUrl().toString());
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return handleWeixinPay(null, url);
  }

  /**
   * No-op hook here; PayWebViewClient overrides it.
   */
  public void onDismissRequested() {}
}
