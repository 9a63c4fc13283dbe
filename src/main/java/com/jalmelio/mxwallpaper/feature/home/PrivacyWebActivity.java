/*
 * Shows either the terms of service or the privacy policy in a WebView, selected by the int extra
 * "type": 1 for terms, 2 for privacy. A missing or any other value calls finish. Without a network
 * connection, only the no-network layout remains visible; otherwise that layout is hidden and the
 * page is loaded. The title-bar back area closes the screen.
 */
package com.jalmelio.mxwallpaper.feature.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallpaper.util.WallpaperUtils2;
import app.home.ui.PrivacyWebViewClient;

import com.jalmelio.mxwallpaper.R;

public class PrivacyWebActivity extends Activity implements View.OnClickListener{

    public RelativeLayout titleBack;
    public TextView titleView;
    public WebView webView;
    public int type = 0;
    public String url = null;
    public Intent intent;

    public LinearLayout noNetLayout;
    public LinearLayout webLayout;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, otherwise the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏TITLE

        intent = this.getIntent();
        // A missing extra yields 0, which falls to the default branch.
        type = intent.getIntExtra("type", 0);
        setContentView(R.layout.privacywebview);

        switch (type) {
            case 1:
                titleView = (TextView) findViewById(R.id.jalmelio_text_title);
                titleView.setText(R.string.launcher_terms_of_service);
                url = "http://mobile.policy.example/misc/?do=Wallpaper.Policy.Tos";
                break;
            case 2:
                titleView = (TextView) findViewById(R.id.jalmelio_text_title);
                titleView.setText(R.string.launcher_agreement_of_privacy);
                url = "http://mobile.policy.example/misc/?do=Wallpaper.Policy.Privacy";
                break;
            default:
                // finish() does not end onCreate; the steps below still run with url left null and
                // titleView unassigned.
                finish();
                break;
        }

        titleBack = (RelativeLayout) findViewById(R.id.jalmelio_title_back);
        titleBack.setOnClickListener(this);

        noNetLayout = (LinearLayout) findViewById(R.id.no_net);
        webLayout = (LinearLayout) findViewById(R.id.web_layout);

        // Exactly one of the two layouts is hidden, depending on connectivity at creation time;
        // nothing here re-checks it later.
        if(!WallpaperUtils2.isNetworkConnected(PrivacyWebActivity.this)){
            webLayout.setVisibility(View.GONE);
        }else{
            noNetLayout.setVisibility(View.GONE);
            webView = (WebView) findViewById(R.id.webview);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.getSettings().setDomStorageEnabled(true);
            // A software layer makes the WebView render without hardware acceleration.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
            webView.loadUrl(url);
            webView.setWebViewClient(new PrivacyWebViewClient(this));
        }
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back area triggers an action; clicks on other views are ignored.
        if (v.getId() == R.id.jalmelio_title_back) {
            finish();
        }
    }
}
