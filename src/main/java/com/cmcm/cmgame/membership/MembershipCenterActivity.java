package com.cmcm.cmgame.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.R;

import c.g.a.membership.MemberInfoManager;
import c.g.a.membership.MembershipWebViewClient;
import c.g.a.membership.ShowContentTask;
import c.g.a.membership.VipInfoCallback;

/**
 * The membership center page (members.example/vip/center); the page shows once it calls
 * GameVipJS.pageReady, else an error with a retry. After a purchase the page asks for the member
 * info again (refreshVipInfo); source types 7 and 8 come from ad pages.
 */
public class MembershipCenterActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebView webView;
    public View headerView;
    public View loadingView;
    public View errorView;
    public Button retryButton;
    public String lastJavascript;
    public int sourceType;

    public static void start(Context context, int sourceType) {
        context.startActivity(new Intent(context, MembershipCenterActivity.class).putExtra("ext_source", sourceType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceType = getIntent().getIntExtra("ext_source", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(R.string.cmgame_sdk_vip_title);
        headerView = header;
        FrameLayout body = new FrameLayout(this);
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "GameVipJS");
        webView.setWebViewClient(new MembershipWebViewClient(this, this));
        loadingView = new ProgressBar(this);
        retryButton = new Button(this);
        retryButton.setText(R.string.cmgame_sdk_retry_game);
        errorView = retryButton;
        errorView.setVisibility(View.GONE);
        body.addView(webView);
        body.addView(loadingView);
        body.addView(errorView);
        root.addView(header);
        root.addView(body);
        setContentView(root);
        webView.loadUrl("https://members.example/vip/center?source=" + sourceType);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @JavascriptInterface
    public void pageReady() {
        handler.post(new ShowContentTask(this));
    }

    @JavascriptInterface
    public void refreshVipInfo() {
        MemberInfoManager.fetchMemberInfo(new VipInfoCallback(this), true);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
