/*
 * Web view client for the game page that can serve page resources from a local directory instead
 * of the network, routes navigation by URL scheme, and reports load errors through GameLauncher.
 * Local serving depends on the FirstPacketManager passed in: its enabled and intercept flags, base
 * URL, local directory, shared static file map and miss counter. This class updates that counter
 * and uses it to turn interception off. Page start and finish events and network errors are
 * forwarded to the hosting GameActivity.
 */
package app.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.gameactivity.GameActivity;
import app.webview.GameLauncher;

import com.cmcm.cmgame.utils.FirstPacketManager;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏页面 webviewclient
 */
public class GameWebViewClient extends WebViewClient {
    public GameActivity pageHost;
    public FirstPacketManager firstPacketManager;

    public GameWebViewClient(GameActivity host, FirstPacketManager firstPacketManager) {
        pageHost = host;
        this.firstPacketManager = firstPacketManager;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Only this WebResourceRequest overload serves local files; the String overload at the end
        // just defers to the default.
        if (firstPacketManager != null && firstPacketManager.isEnabled()) {
            String url = webResourceRequest.getUrl().toString();
            // The MIME type is chosen from the raw URL before any query is cut: "x/index.html?v=2"
            // gets text/html because the pattern allows a query, but "x/a.js?v=2" keeps "*" since
            // endsWith sees the query. Both .png and .jpg are labelled image/jpeg.
            String mineType = "*";
            if (url.matches("(?:.+).html(\\?.*)?")) {
                mineType = "text/html";
            } else if (url.endsWith(".js")) {
                mineType = "application/javascript";
            } else if (url.endsWith(".css")) {
                mineType = "text/css";
            } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                mineType = "image/jpeg";
            }

            InputStream inputStream = null;

            // Once the miss counter below clears this flag, later requests skip the local lookup.
            if (firstPacketManager.interceptEnabled) {
                try {
                    // 映射表命中且读取未出错时，不再走字符串替换
                    boolean mapped = false;
                    if (FirstPacketManager.fileMap != null && FirstPacketManager.fileMap.containsKey(url)) {
                        try {
                            // A file map entry takes priority; its path is localDir plus the
                            // mapped relative name.
                            String path = firstPacketManager.localDir + "/" + FirstPacketManager.fileMap.get(url);
                            File file = new File(path);
                            if (file.exists()) {
                                inputStream = new FileInputStream(file);
                            }
                            // Set even when the file is missing, so such a URL is not retried by
                            // prefix replacement and loads normally; only an exception while
                            // opening leaves mapped false.
                            mapped = true;
                        } catch (Exception e) {
                        }
                    }
                    // 如果上面的替换方式失败，还是用字符串替换
                    if (!mapped && url.startsWith(firstPacketManager.baseUrl) && firstPacketManager.localDir != null) {
                        int p;
                        // The query is cut at the last '?' so it does not become part of the local
                        // path.
                        if (url.contains("?")) {
                            p = url.lastIndexOf("?");
                            url = url.substring(0, p);
                        }

                        try {
                            // With baseUrl B and localDir D, "B/js/a.js?v=3" becomes "D/js/a.js".
                            String path = url.replace(firstPacketManager.baseUrl, firstPacketManager.localDir);
                            File file = new File(path);
                            // The canonical path check keeps a URL containing ".." from reaching a
                            // file outside localDir.
                            if (file.exists() && isInsideDir(file, firstPacketManager.localDir)) {
                                inputStream = new FileInputStream(file);
                            } else {
                                // Each miss here counts, including a file rejected by the
                                // directory check; once the count passes 10, interception is
                                // switched off on the shared manager.
                                if (++firstPacketManager.missCount > 10) {
                                    firstPacketManager.interceptEnabled = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                }
            }

            if (inputStream != null) {
                // Every served file is labelled utf-8, whatever its type.
                return new WebResourceResponse(mineType, "utf-8", inputStream);
            }
        }

        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator is appended so a sibling such as "/data/g2/x" is not taken as inside "/data/g". An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(File file, String baseDir) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i("gamesdk_WebViewClient", "shouldOverrideUrlLoading url: " + url);
        if (url.startsWith("weixin://")) {
            if (pageHost != null && !pageHost.isFinishing()) {
                try {
                    // When no installed app can open the weixin URL, startActivity throws and the
                    // user gets a dialog instead, shown only while the activity is not finishing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    pageHost.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    if (pageHost != null && !pageHost.isFinishing()) {
                        new AlertDialog.Builder(pageHost)
                                .setTitle(StringResources.cmgame_sdk_pay_title)
                                .setMessage(StringResources.cmgame_sdk_membership_failed_no_wx_install)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    }
                    return true;
                }
            }
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            Map<String, String> extraHeaders = new HashMap<>();
            // Payment pages on wx.tenpay.com get a Referer header from the "h5pay_url" config
            // value, with a fixed default.
            if (url.contains("wx.tenpay.com")) {
                extraHeaders.put("Referer", GameLauncher.getConfigString("h5pay_url", "https://checkout.example"));
                view.loadUrl(url, extraHeaders);
            } else {
                view.loadUrl(url);
            }

            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        String gameName = pageHost.gameName;
        boolean isBuildIn = pageHost.isX5WebView();
        try {
            // Report failures are swallowed so reporting cannot throw out of the callback; the
            // HTTP status code is sent as the code string.
            GameLauncher.reportWebError(5, gameName, webResourceRequest.getUrl().toString(), "", String.valueOf(webResourceResponse.getStatusCode()), isBuildIn);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Log.d("gamesdk_WebViewClient", "onReceivedSslError");
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        String gameName = pageHost.gameName;
        boolean isBuildIn = pageHost.isX5WebView();
        try {
            GameLauncher.reportWebError(4, gameName, webView.getUrl(), "", String.valueOf(sslError.getPrimaryError()), isBuildIn);
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        Log.d("gamesdk_WebViewClient", "onReceivedError");
        // Only the log detail depends on the API level; the report below always reads the error
        // code and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i("gamesdk_WebViewClient", "onReceivedError request url: " + request.getUrl().toString()
                    + " code: " + webResourceError.getErrorCode()
                    + " desc: " + webResourceError.getDescription());
        } else {
            Log.i("gamesdk_WebViewClient", "onReceivedError request url: " + request.getUrl().toString());
        }

        pageHost.checkNetwork();
        String gameName = pageHost.gameName;
        boolean isBuildIn = pageHost.isX5WebView();
        try {
            String errorCode = String.valueOf(webResourceError.getErrorCode());
            String errorDesc = webResourceError.getDescription().toString();
            GameLauncher.reportWebError(3, gameName, request.getUrl().toString(), errorDesc, errorCode, isBuildIn);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Log.d("gamesdk_WebViewClient", "onPageStarted");
        super.onPageStarted(webView, url, bitmap);
        GameActivity host = pageHost;
        // Each page start is passed to the host with its URL.
        host.reportGameEvent(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Does not call super; the finished URL goes to the host only.
        pageHost.onUrlLoad(url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        return super.shouldInterceptRequest(webView, s);
    }
}
