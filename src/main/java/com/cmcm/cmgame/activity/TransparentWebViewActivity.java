package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.gameactivity.BackClickListener;
import app.gameactivity.TransparentChromeClient;
import app.gameactivity.TransparentWebViewClient;

/**
 * A web page a game opens over itself (ext_url): a back bar with the page's title, the page
 * behind a spinner until it has loaded.
 */
public class TransparentWebViewActivity extends Activity {
    public TextView titleView;
    public View loadingView;
    public WebView webView;
    public String refererUrl;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, TransparentWebViewActivity.class).putExtra("ext_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText("〈");
        titleView.setOnClickListener(new BackClickListener(this));
        FrameLayout body = new FrameLayout(this);
        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TransparentWebViewClient(this));
        webView.setWebChromeClient(new TransparentChromeClient(this));
        loadingView = new ProgressBar(this);
        body.addView(webView);
        body.addView(loadingView);
        root.addView(titleView);
        root.addView(body);
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("ext_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
