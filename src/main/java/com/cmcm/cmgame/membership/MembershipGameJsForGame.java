package com.cmcm.cmgame.membership;

import android.app.Dialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import app.gameactivity.GameActivity;
import app.webview.GameLauncher;
import c.g.a.membership.MemberInfoManager;
import c.g.a.membership.PayWebViewClient;

/**
 * The game page's membership bridge (window.GameVipJS): the member info, the membership center,
 * and a pay link opened in a hidden page (PayWebViewClient hands weixin pay links to WeChat).
 */
public class MembershipGameJsForGame {
    public final GameActivity activity;

    public MembershipGameJsForGame(GameActivity activity) {
        this.activity = activity;
    }

    /** The member info as JSON; "" before it was fetched. */
    @JavascriptInterface
    public String getUserVipInfo() {
        MemberInfoRes info = MemberInfoManager.getMemberInfo();
        return info == null ? "" : GameLauncher.toJson(info);
    }

    @JavascriptInterface
    public void openMemberCenter(int sourceType) {
        MembershipCenterActivity.start(activity, sourceType);
    }

    @JavascriptInterface
    public void payByUrl(final String payUrl) {
        activity.runOnUiThread(() -> {
            Dialog dialog = new Dialog(activity);
            WebView check = new WebView(activity);
            check.getSettings().setJavaScriptEnabled(true);
            check.setWebViewClient(new PayWebViewClient(this, activity, dialog, check));
            dialog.setContentView(check);
            dialog.show();
            check.loadUrl(payUrl);
        });
    }
}
