// Stand-in for the X5 WebView (com.tencent.smtt.sdk.WebView): an android.webkit.WebView; an X5
// WebViewClient set on it gets android.webkit's callbacks with the X5 types.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(final WebViewClient client) {
        setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView v,
                                                                            android.webkit.WebResourceRequest r) {
                return client.shouldInterceptRequest(WebView.this, request(r));
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView v, android.webkit.WebResourceRequest r) {
                return client.shouldOverrideUrlLoading(WebView.this, r.getUrl().toString());
            }

            @Override
            public void onReceivedHttpError(android.webkit.WebView v, android.webkit.WebResourceRequest r,
                                            android.webkit.WebResourceResponse e) {
                client.onReceivedHttpError(WebView.this, request(r), new WebResourceResponse(e.getMimeType(),
                        e.getEncoding(), e.getStatusCode(), e.getReasonPhrase(), e.getResponseHeaders(), e.getData()));
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView v, final android.webkit.SslErrorHandler h,
                                           final android.net.http.SslError e) {
                client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                    @Override public void proceed() { h.proceed(); }
                    @Override public void cancel() { h.cancel(); }
                }, new SslError() {
                    @Override public int getPrimaryError() { return e.getPrimaryError(); }
                });
            }

            @Override
            public void onReceivedError(android.webkit.WebView v, android.webkit.WebResourceRequest r,
                                        final android.webkit.WebResourceError e) {
                client.onReceivedError(WebView.this, request(r), new WebResourceError() {
                    @Override public int getErrorCode() { return e.getErrorCode(); }
                    @Override public CharSequence getDescription() { return e.getDescription(); }
                });
            }

            @Override
            public void onPageStarted(android.webkit.WebView v, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView v, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    static WebResourceRequest request(final android.webkit.WebResourceRequest r) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return r.getUrl();
            }
        };
    }
}
