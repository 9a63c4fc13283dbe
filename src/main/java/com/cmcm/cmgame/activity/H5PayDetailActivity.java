package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import c.g.a.membership.PayUrlWebViewClient;

/**
 * A game's H5 pay page (ext_pay_url, titled ext_pay_title); the game page asks the game to check
 * the payment when it closes (request 1000).
 */
public class H5PayDetailActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("ext_pay_title"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayUrlWebViewClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("ext_pay_url"));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
