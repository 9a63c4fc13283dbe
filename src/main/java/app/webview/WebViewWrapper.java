/*
 * Adapts a system WebView to WebViewController for GameActivity. initView configures the view,
 * exposes the JS bridges and creates the main-thread handler and FirstPacketManager, so it must
 * run before loadUrl. When the packet manager is enabled, loadUrl waits for the packet through
 * PageLoadCallback, and BridgeWebViewClient then serves matching requests from local files. The
 * client also reports page events and load errors to the activity, and handles navigation itself.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cmcm.cmgame.activity.GameJs;
import com.cmcm.cmgame.activity.RewardVideoJs;
import com.cmcm.cmgame.membership.MembershipGameJsForGame;
import com.cmcm.cmgame.utils.FirstPacketManager;

import app.R;
import app.gameactivity.GameActivity;
import app.gameactivity.StatisticsManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

public class WebViewWrapper implements WebViewController {
    /**
     * Becomes null after destroyWebView; most methods check for that and do nothing.
     */
    public WebView webView;
    public Handler mainHandler;
    public FirstPacketManager packetManager;

    public WebViewWrapper(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void initView(GameActivity gameActivity) {
        if (null == webView) {
            return;
        }

        // Created before the client is installed, because shouldInterceptRequest reads it on every
        // request.
        packetManager = new FirstPacketManager(gameActivity);
        webView.setLongClickable(true);// 启动长按事件
        webView.setScrollbarFadingEnabled(true);// 滚动条渐变
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        webView.setDrawingCacheEnabled(true);// 设置绘制缓存
        WebViewClient wvc = new BridgeWebViewClient(gameActivity);
        webView.setWebViewClient(wvc);
        if (GameLauncher.isDebug()) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    return super.onConsoleMessage(consoleMessage);
                }
            });
        }
        // Each bridge object is exposed to page scripts under the given global name, so renaming
        // one breaks pages that call it.
        webView.addJavascriptInterface(new RewardVideoJs(gameActivity).new RewardVideoJsInterface(), "RewardVideo");
        // js调android
        webView.addJavascriptInterface(new GameJs(gameActivity).new GameJsInterface(), "GameJs");
        webView.addJavascriptInterface(new MembershipGameJsForGame(gameActivity), "GameVipJS");
        initWebSettings(webView);

        // Used by PageLoadCallback to move the actual load back onto the main thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setLoadsImagesAutomatically(true);// 是否自动加载图片
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 将图片调整到适合webview大小
        settings.setSaveFormData(true);// 保存表单数据
        settings.setSupportZoom(true);// 是否支持网页缩放
        settings.setSupportMultipleWindows(true);// 是否支持多窗口
        settings.setAppCacheEnabled(true);// 开启应用程序缓存
        settings.setDatabaseEnabled(true);// 开启数据库缓存
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setDefaultTextEncodingName("UTF-8");
        // The parent of the files directory may be null, giving a NullPointerException; it is only
        // logged, and the settings below are still applied.
        try {
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // The database path is the app's data directory plus "/databases/", beside the files
            // directory.
            String databasePath = webView.getContext().getFilesDir().getParentFile().getPath() + "/databases/";
            settings.setDatabasePath(databasePath);
        } catch (NullPointerException e) {
            Log.e("TAG", "initWebSettings ",e);
        }
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // 优先加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 关掉安全浏览
        if (Build.VERSION.SDK_INT >= 26) {
            // setSafeBrowsingEnabled exists only from API 26, hence the version check.
            settings.setSafeBrowsingEnabled(false);
        }
    }

    @Override
    public void loadUrl(String url) {
        // Depends on initView having created packetManager. In the enabled path the page loads and
        // the event is recorded later, in PageLoadCallback.finish.
        if (packetManager.isEnabled()) {
            packetManager.load(url, new PageLoadCallback(this, url));
        } else {
            if (webView != null) {
                webView.loadUrl(url);
                StatisticsManager.getInstance().markEvent("load_url");
            }
        }
    }

    @Override
    public void destroyWebView() {
        // The view is detached from its parent first. If any step throws, for example because
        // there is no parent, the remaining steps including nulling the field are skipped and only
        // a log is written.
        if (webView != null) {
            try {
                ((ViewGroup) webView.getParent()).removeView(webView);
                //停止加载页面资源
                webView.stopLoading();
                webView.removeAllViews();
                // Below API 29 the view is always destroyed. On API 29 and above it is destroyed
                // only when the "destroyas10" config flag is true; otherwise it is just dropped.
                boolean destroyAs10 = GameLauncher.getConfigValue("", "destroyas10", false, boolean.class);
                // Android 10 及以上仅在配置 destroyas10 开启时才销毁
                if (Build.VERSION.SDK_INT < 29 || destroyAs10) {
                    //释放webView对象
                    webView.destroy();
                }
                webView = null;
            } catch (Exception e) {
                Log.e("TAG", "destroyWebView ", e);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (webView != null) {
            webView.setVisibility(visibility);
        }
    }

    @Override
    public void lowOnPause() {
        // Calls onPause through reflection, and any failure, including a null webView, is caught
        // and logged.
        try {
            Method method = webView.getClass().getMethod("onPause");
            method.invoke(webView);
        } catch (Exception e) {
            Log.e("TAG", "lowOnPause ", e);
        }
    }

    @Override
    public void pauseWebView() {
    }

    @Override
    public void resumeWebview() {
        if (null != webView) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public boolean isX5() {
        // Always the system WebView here, never the alternative engine the method asks about.
        return false;
    }

    @Override
    public void lowOnResume() {
        try {
            Method method = webView.getClass().getMethod("onResume");
            method.invoke(webView);
        } catch (Exception e) {
            Log.e("TAG", "lowOnResume ",e);
        }
    }

    @Override
    public View getWebView() {
        return webView;
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void androidCallJs(@NonNull String methodRes) {
        try {
            if (webView != null) {
                // Passing a null callback means the script's return value is thrown away; only the
                // side effects in the page matter.
                webView.evaluateJavascript(methodRes, null);
            }
        } catch (Exception e) {
            Log.e("TAG", "androidCallJs ", e);
        }
    }

    public class BridgeWebViewClient extends WebViewClient {
        public GameActivity pageListener;

        public BridgeWebViewClient(GameActivity pageListener) {
            this.pageListener = pageListener;
        }

        /**
         * 页面加载完成的时候
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Each finished page, including redirects and later navigations, is passed to the
            // activity.
            pageListener.onUrlLoad(url);
        }

        /**
         * 页面开始加载的时候
         */
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            pageListener.reportGameEvent(url);
        }

        /**
         * 网页请求失败时
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Reported with type 3 (HTTP status errors use 5, SSL errors 4). The code and
            // description stay empty below API 23, and any failure while reporting is ignored.
            pageListener.checkNetwork();
            String gameName = pageListener.gameName;
            try {
                String code = "";
                String desc = "";
                if (Build.VERSION.SDK_INT >= 23) {
                    code = String.valueOf(error.getErrorCode());
                    desc = error.getDescription().toString();
                }
                GameLauncher.reportWebError(3, gameName, request.getUrl().toString(), desc, code, false);
            } catch (Exception ignored) {
            }
        }

        /**
         * 网页请求资源，http错误时
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String gameName = pageListener.gameName;
            try {
                // The HTTP status code is sent as a string with an empty description.
                GameLauncher.reportWebError(5, gameName, request.getUrl().toString(), "", String.valueOf(errorResponse.getStatusCode()), false);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            String gameName = pageListener.gameName;
            try {
                // Reports the page URL rather than the failing resource, and the primary SSL error
                // number as the code.
                GameLauncher.reportWebError(4, gameName, view.getUrl(), "", String.valueOf(error.getPrimaryError()), false);
            } catch (Exception e) {
            }
        }

        @Override
        @RequiresApi(api = 21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Guards the string overload below, which needs a URL; the request-based path adds
            // nothing else.
            if (request == null || request.getUrl() == null) {
                return super.shouldInterceptRequest(view, request);
            }
            WebResourceResponse result = shouldInterceptRequest(view, request.getUrl().toString());
            if (result != null) {
                return result;
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * 如果返回为null则走系统的api流程。
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning the default result lets the WebView fetch over the network as usual.
            if (packetManager == null || !packetManager.isEnabled()) {
                return super.shouldInterceptRequest(view, url);
            }
            WebResourceResponse response = null;
            try {
                if (packetManager.interceptEnabled) {
                    String mime = "*";
                    // The MIME type is taken from the URL ending: "x/index.html?v=2" gives
                    // text/html and "a.js" gives application/javascript. Both .png and .jpg are
                    // labelled image/jpeg, and anything else stays "*".
                    if (url != null && url.length() > 0 && url.matches("(?:.+).html(\\?.*)?")) {
                        mime = "text/html";
                    } else if (url.endsWith(".js")) {
                        mime = "application/javascript";
                    } else if (url.endsWith(".css")) {
                        mime = "text/css";
                    } else if (url.endsWith(".png") || url.endsWith(".jpg")) {
                        mime = "image/jpeg";
                    }

                    // First lookup: an exact URL entry in the static file map, resolved under
                    // localDir. Once a URL is mapped, a missing file falls through to the network
                    // with no prefix fallback.
                    if (FirstPacketManager.fileMap != null && FirstPacketManager.fileMap.containsKey(url)) {
                        try {
                            String path = packetManager.localDir + "/" + FirstPacketManager.fileMap.get(url);
                            File file = new File(path);
                            if (file.exists()) {
                                response = new WebResourceResponse(mime, "utf-8", new FileInputStream(file));
                            }
                            // 映射表中已有该url时，不再按前缀查找本地文件
                            return response != null ? response : super.shouldInterceptRequest(view, url);
                        } catch (Exception e) {
                        }
                    }
                    // Second lookup by prefix. The query is cut at the last "?" and baseUrl is
                    // swapped for localDir: with baseUrl B and localDir L, "B/a.js?v=1" maps to
                    // "L/a.js".
                    if (null == response && url.startsWith(packetManager.baseUrl) && null != packetManager.localDir) {

                        String filePath = url;
                        if (url.contains("?")){
                            filePath = url.substring(0, url.lastIndexOf("?"));
                        }
                        try {
                            String newUrl = filePath.replace(packetManager.baseUrl, packetManager.localDir);
                            File file = new File(newUrl);
                            if (file.exists()) {
                                response = new WebResourceResponse(mime, "utf-8", new FileInputStream(file));
                            } else {
                                // Missing files are counted across requests. The 11th miss turns
                                // interception off for this manager, so later requests skip local
                                // lookup entirely.
                                packetManager.missCount ++;
                                if (packetManager.missCount > 10) {
                                    packetManager.interceptEnabled = false;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }
            return response != null ? response : super.shouldInterceptRequest(view, url);
        }

        /**
         * 以下两种返回false,内核都会去请求，返回true内核都不会再请求
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Always returns true, so the WebView never navigates by itself. Web links are
            // reloaded here explicitly, and every other scheme is silently dropped.
            Log.i("gamesdk_WebViewClientN", "shouldOverrideUrlLoading url: " + url);
            // This scheme is handed to an external app through ACTION_VIEW, only while the
            // activity is alive. If no app can handle it, a dialog explains that instead.
            if (url.startsWith("weixin://")) {
                if (pageListener != null && !pageListener.isFinishing()
                        && !pageListener.isDestroyed()) {
                    try {
                        pageListener.startActivity(
                                new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        if (pageListener != null && !pageListener.isFinishing()
                                && !pageListener.isDestroyed()) {
                            new AlertDialog.Builder(pageListener)
                                    .setTitle(R.string.cmgame_sdk_pay_title)
                                    .setMessage(R.string.cmgame_sdk_membership_failed_no_wx_install)
                                    .setPositiveButton(android.R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create().show();
                        }
                    }
                }
            } else if (url.startsWith("http") || url.startsWith("https")) {
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                // Navigation to this payment host gets a Referer header taken from the "h5pay_url"
                // config, with a built-in default.
                if (url.contains("wx.tenpay.com")) {
                    String replaceUrl = GameLauncher.getConfigString("h5pay_url",
                            "https://payment.example");
                    extraHeaders.put("Referer", replaceUrl);
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadUrl(url);
                }
            }

            return true;
        }
    }
}
