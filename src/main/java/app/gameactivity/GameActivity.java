/*
 * Abstract game page that hosts the game's WebView and ties its lifecycle to the activity.
 * initViews creates a WebView in the container, wraps it in a WebViewController, wires the refresh
 * view to reloadGame and inflates either the fixed or the float menu. onPause and onResume pause
 * and resume the WebView, and onDestroy destroys it and unregisters the share receiver. Share,
 * login and pay results arrive through local broadcasts, onResume and onActivityResult, and reach
 * the page as JavaScript calls. exitGame may first offer a desktop shortcut; otherwise
 * reportPlayTimeAndFinish reports play time and stats, opens the app's launcher if this page is
 * alone in its task, and finishes.
 */
package app.gameactivity;

import android.app.ActionBar;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.menu.FloatMenuCallbacks;
import app.cache.model.CacheKey;
import app.report.PlayReporter;
import app.shortcut.GameShortcutHandler;
import app.shortcut.ShortcutConfigManager;
import app.shortcut.ShortcutCreateTask;
import app.shortcut.ShortcutHandlerTask;
import app.shortcut.bean.ShortcutInfo;
import app.stats.GameStatsReporter;
import app.webview.AppContext;
import app.webview.DeviceIdUtil;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import app.webview.WebViewController;
import app.webview.WebViewWrapper;
import app.webview.X5Config;

import cmgame.data.config.GameInfoCache;

import game.sdk.core.GameSdk;
import game.sdk.core.IdRes;
import game.sdk.core.PlayTimeTracker;
import game.sdk.core.ResourceDrawables;
import game.sdk.core.StringIds;
import game.sdk.login.CommonParamBuilder;

import com.cmcm.cmgame.activity.FeedBackWebActivity;
import com.cmcm.cmgame.activity.H5PayGameActivity;
import com.cmcm.cmgame.common.dialog.GameQuitAdDialog;
import com.cmcm.cmgame.common.dialog.GameShareDialog;
import com.cmcm.cmgame.common.view.FixedMenuView;
import com.cmcm.cmgame.common.view.FloatMenuView;
import com.cmcm.cmgame.common.view.GameLoadingView;
import com.cmcm.cmgame.gameshortcut.dialog.ShortcutDialog;
import com.cmcm.cmgame.misc.view.RefreshNotifyView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏基类.
 *
 * <p>管理游戏的生命周期，并封装游戏的一些公共操作：
 * 刷新、分享等。
 */
public abstract class GameActivity extends BaseActivity2 {
    /**
     * Refers to this activity; the local variables named context in setupWindow and
     * registerLoginReceiver shadow it and hold the AppContext context instead.
     */
    public Context context = this;
    public GameLoadingView loadingView;
    public FrameLayout webContainer;
    public RefreshNotifyView refreshView;
    public String gameUrl;
    public String gameId;
    public String gameName;
    public String gameIcon;
    public String shareText;
    public int retryCount;
    /**
     * Set when pauseWebView has called lowOnPause on API 22 or lower, so resumeWebView makes the
     * matching lowOnResume call once and then clears it.
     */
    public boolean lowOnPaused = false;
    public WebViewController webViewController;
    public BroadcastReceiver shareReceiver;
    /**
     * Gates the PlayReporter call in reportGameEvent; false until set.
     */
    public boolean isReportEnabled = false;
    public GameQuitAdDialog reportDialog;
    /**
     * SystemClock.uptimeMillis of the last reportPlayTimeAndFinish call, with 0 meaning none yet;
     * used to skip play-time uploads repeated within 5 seconds.
     */
    public long lastPlayTime = 0L;
    /**
     * Compared with gameId in reportGameEvent, so a report is only sent when the two differ.
     */
    public String previousGameId;
    /**
     * Replaced on each startShortcutNotify; exitGame reads its start time and flags to decide
     * whether to offer a shortcut.
     */
    public GameShortcutHandler shortcutHandler;
    public List<String> urlList = new ArrayList<>();
    /**
     * Copied from webViewController.isX5 in initViews; openFeedback sends it as x5_status 2 for X5
     * and 1 otherwise.
     */
    public boolean isX5 = false;
    /**
     * Chooses the menu in initViews; only "fixed" and "float" are compared, and any other value,
     * including null, takes the default for the page type.
     */
    public String menuStyle;

    public BroadcastReceiver loginReceiver;
    /**
     * Set to true by StartPayRunnable just before the pay page starts.
     */
    public boolean paying = false;
    public boolean initialized = false;
    /**
     * Cleared before a share dialog is shown. While it is true, the next onResume sends
     * onShareSuccess(true) to the page and clears it.
     */
    public boolean sharePending = false;
    public String placeholder = "";

    //region abstract methods================================================================
    public abstract String getGameType();

    /**
     * Called from the login-info broadcast and from the refresh button.
     */
    public abstract void reloadGame();

    public abstract void onUrlLoad(String url);

    //endregion---------------------------------------------------------------------------------

    //region Game Life cycle methods
    public void onRetry() {
    }

    public void onDestroyHook() {
    }

    public void onLoadFailed() {
    }

    public void onLoadSuccess() {
    }

    public void onGameStart() {
    }

    public void onGameReady() {
    }

    public void onGameEnd() {
    }

    public void onTitleChanged(String url) {
    }

    public void onVisibilityChanged(boolean isShow) {
    }

    public boolean canGoBack() {
        return false;
    }

    public void onGameBackground() {
    }

    public void onGameForeground() {
    }
    //endregion---------------------------------------------------------------------------------

    public void reportGameEvent(String newUrl) {

        // The hidden state is always signalled, even when no report is sent.
        onVisibilityChanged(false);
        // A report needs reporting to be enabled and a game id that differs from previousGameId.
        if (isReportEnabled && !TextUtils.equals(previousGameId, gameId)) {
            PlayReporter.report(1, gameName, newUrl, isX5WebView());
        }
    }

    //region Window manage methods===================================================================
    @Override
    public void setupWindow() {
        // Runs from BaseActivity2.onCreate before initViews, so the action bar is hidden before
        // views are looked up.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // The share receiver is only registered when sharing is enabled and an app context exists;
        // onDestroy unregisters it through AppContext.getContext().
        if (AppContext.shareEnabled) {
            Context context = AppContext.getContext();
            if (context != null && context.getApplicationContext() != null) {
                shareReceiver = new ShareResultReceiver(this);
                IntentFilter shareFilter = new IntentFilter("action_game_sdk_share_result");
                LocalBroadcastManager.getInstance(context).registerReceiver(
                        shareReceiver, shareFilter);
            }
        }
    }
    //endregion---------------------------------------------------------------------------------

    //region game service method====================================================================
    // 注册登录信息变化接收器
    public void registerLoginReceiver() {
        Context context = AppContext.getContext();
        // Without an app context the method returns and loginReceiver keeps its previous value.
        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        // Any login-info-update broadcast reloads the game, whatever extras it carries.
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(logTag, "registerLoginInfoUpdateReceiver action: " + intent.getAction());
                reloadGame();
            }
        };
        IntentFilter loginFilter = new IntentFilter("action_login_info_update");
        LocalBroadcastManager.getInstance(context).registerReceiver(loginReceiver, loginFilter);
    }

    public void unregisterLoginReceiver() {
        if (loginReceiver != null && AppContext.getContext() != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext())
                    .unregisterReceiver(loginReceiver);
            // Clearing the field makes a second call do nothing.
            loginReceiver = null;
        }
    }
    //endregion---------------------------------------------------------------------------------


    public void callJs(String method) {
        // Does nothing until initViews has created the controller, for example on a layout without
        // the web container.
        if (webViewController != null) {
            webViewController.androidCallJs(method);
        }
    }

    @Override
    public void initViews() {
        loadingView = findViewById(IdRes.cmgame_sdk_ivGameLoading);
        webContainer = findViewById(IdRes.cmgame_sdk_web_view_container);
        if (webContainer != null) {
            // The WebView is made in code and sized to fill the container; X5Config.isX5 is a
            // static that each run of initViews overwrites.
            WebView webView = new WebView(this);
            webView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            webViewController = new WebViewWrapper(webView);
            X5Config.isX5 = webViewController.isX5();

            webContainer.addView(webView);

            if (webViewController.isX5()) {
                isX5 = true;
            } else {
                isX5 = false;
            }

            // Runs after the WebView is in the container and after isX5 is recorded.
            webViewController.initView(this);
        }

        refreshView = findViewById(IdRes.cmgame_sdk_refresh_notify_view);
        // Retry text, image and button are set up front, with the server-error text; checkNetwork
        // swaps in the network-error text when offline.
        if (refreshView != null) {
            refreshView.setRefreshText(StringIds.cmgame_sdk_server_error_text);
            refreshView.setRefreshImage(ResourceDrawables.cmgame_sdk_net_error_icon);
            Button retryBtn = refreshView.refreshButton;
            if (retryBtn != null) {
                retryBtn.setVisibility(View.VISIBLE);
            }

            refreshView.setOnRefreshClick(new RefreshNotifyView.OnRefreshClickListener() {
                @Override
                public void onRefreshClick() {
                    reloadGame();
                }
            });
        }

        GameEventNotifier.getInstance();
        // Pay-game pages default to the float menu and use the fixed one only for "fixed"; other
        // pages default to the fixed menu and use the float one only for "float".
        if (this instanceof H5PayGameActivity) {
            if ("fixed".equals(menuStyle)) {
                initFixedMenu();
            } else {
                initFloatMenu();
            }
        }
        else {
            if ("float".equals(menuStyle)) {
                initFloatMenu();
            } else {
                initFixedMenu();
            }
        }
    }

    public final void startShortcutNotify() {
        // Each call makes a new handler with notifyShown unset and records wall-clock start
        // millis, which exitGame compares with the configured notify delay.
        shortcutHandler = new GameShortcutHandler(this, gameId);
        shortcutHandler.startTime = System.currentTimeMillis();
        GameLauncher.runInBackground(new ShortcutHandlerTask(shortcutHandler, "GameShortcutNotifyHandler"));
    }

    public void resumeWebView() {
        try {
            // lowOnResume only follows a lowOnPause made by pauseWebView on API 22 or below; the
            // flag keeps the two calls paired.
            if (lowOnPaused && Build.VERSION.SDK_INT <= 22 && webViewController != null) {
                webViewController.lowOnResume();
                lowOnPaused = false;
            }

            if (webViewController != null) {
                webViewController.resumeWebview();
            }
        } catch (Exception e) {
            Log.e(logTag, "resumeWebview: ", e);
        }
    }

    public void pauseWebView() {
        try {
            // On API 22 and below the extra lowOnPause runs before the regular pause.
            if (webViewController != null && Build.VERSION.SDK_INT <= 22) {
                webViewController.lowOnPause();
                lowOnPaused = true;
            }

            if (webViewController != null) {
                webViewController.pauseWebView();
            }
        } catch (Exception e) {
            Log.e(logTag, "pauseWebView: ", e);
        }
    }

    //region activity life cycle methods===========================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run the init hooks, so the shortcut handler gets whatever
        // gameId they set.
        startShortcutNotify();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before its container drops it, and the share receiver is
        // unregistered before super.onDestroy.
        if (webViewController != null) {
            webViewController.destroyWebView();
        }

        if (webContainer != null) {
            webContainer.removeAllViews();
        }

        if (shareReceiver != null && AppContext.getContext() != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext())
                    .unregisterReceiver(shareReceiver);
            shareReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();

        // sharePending is cleared here, so the callback is sent once per share.
        if (sharePending) {
            sharePending = false;
            if (webViewController != null) {
                webViewController.androidCallJs("javascript:onShareSuccess(true)");
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive and full-screen modes are applied again each time the window regains focus,
        // for example after a dialog closes.
        if (!hasFocus) {
            return;
        }

        DeviceIdUtil.applyImmersiveMode(this);
        DeviceIdUtil.applyFullScreen(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code StartPayRunnable uses for the pay page; any result code,
        // including cancel, triggers payCallback in the page.
        if (requestCode == 1000 && webViewController != null) {
            webViewController.loadUrl("javascript:payCallback()");
        }
    }
    //endregion---------------------------------------------------------------------------------

    public final void initFixedMenu() {
        // The more-games icon is shown only when both the AppContext switch and the remote popup
        // switch (default true) are on; otherwise the icon is refresh.
        boolean menuOn = AppContext.moreGameEnabled;
        boolean popupOn = GameLauncher.getConfigValue("", "game_more_list_popup_switch",
                true, boolean.class);

        ViewStub fixedMenuViewStub = findViewById(IdRes.fixed_menu_view_stub);
        // Layouts without this stub get no fixed menu.
        if (fixedMenuViewStub == null) {
            return;
        }

        // After inflate the stub leaves the view tree, so a second call finds null and returns.
        fixedMenuViewStub.inflate();

        FixedMenuView fixedMenuView = findViewById(IdRes.fixed_menu);

        if (menuOn && popupOn) {
            fixedMenuView.menuIcon.setImageResource(ResourceDrawables.cmgame_sdk_ic_more);
        } else {
            fixedMenuView.menuIcon.setImageResource(ResourceDrawables.cmgame_sdk_h5_refresh);
        }

        fixedMenuView.setOnItemClickListener(new FixedMenuView.MenuClickListener() {
        });
    }

    public final void initFloatMenu() {
        ViewStub floatMenuViewStub = findViewById(IdRes.float_menu_view_stub);
        // The stub is not null-checked here, so the layout must contain float_menu_view_stub.
        floatMenuViewStub.inflate();

        FloatMenuView floatMenuView = findViewById(IdRes.float_menu);
        floatMenuView.setClickItemListener(new FloatMenuCallbacks.FloatMenuClickListener() {
        });
    }
    //endregion

    //region Js cmd methods
    public void exitGame() {
        // The order is: notify listeners, mark the game as exiting, flush play time, then either
        // show the shortcut dialog and stop, or exit and finish.
        GameEventNotifier.getInstance().notifyEvent("exit_game");

        AppContext.setExitingGame(true);

        PlayTimeTracker.getInstance().flushReport();

        GameShortcutHandler handler = shortcutHandler;
        if (handler != null) {
            boolean showShortcut = false;
            // 游戏时长超过配置时间且未提示过时，提示创建桌面快捷方式
            if (handler.startTime > 0L && handler.shortcutEnabled && !handler.notifyShown) {
                long notifyDelay = ShortcutConfigManager.getInstance().getNotifyDelay();
                // Example: with a notify delay of 60000 ms, a game started 90 s ago qualifies and
                // one started 30 s ago does not.
                if (System.currentTimeMillis() - handler.startTime > notifyDelay) {
                    ShortcutInfo info = ShortcutConfigManager.getInstance().getShortcutInfo(handler.gameId);
                    handler.shortcutInfo = info;
                    if (info != null && !TextUtils.isEmpty(info.shortcutName)
                            && !TextUtils.isEmpty(info.iconUrl) && !TextUtils.isEmpty(info.targetUrl)) {
                        String shortcutId = handler.shortcutInfo.getShortcutId();
                        // The stored click_create_shortcut_game string is searched by substring,
                        // so an id already recorded in it suppresses the dialog.
                        if (!GameLauncher.getString("click_create_shortcut_game", "").contains(shortcutId)) {
                            showShortcut = true;
                        }
                    }
                }
            }

            // When the dialog is shown, this call stops here: onExitGame and
            // reportPlayTimeAndFinish do not run.
            if (showShortcut) {
                GameShortcutHandler current = shortcutHandler;
                ShortcutInfo info = current.shortcutInfo;
                if (info != null) {
                    // The dialog is created once per handler and reused on later exits.
                    if (current.dialog == null) {
                        current.dialog = new ShortcutDialog(current.activity);
                    }
                    current.dialog.showDialog(new CacheKey(info.iconUrl, info.shortcutName, info.targetUrl));
                    current.notifyShown = true;
                    GameLauncher.runInBackground(new ShortcutCreateTask(current, "GameShortcutNotifyHandler"));
                }
                return;
            }
        }

        AppContext.onExitGame();

        reportPlayTimeAndFinish();
    }

    /**
     * Dismisses a visible shortcut dialog, then starts a fresh handler, which resets the start
     * time and notifyShown.
     */
    public void resetShortcutNotify() {
        if (shortcutHandler != null) {
            Dialog dialog = shortcutHandler.dialog;
            if (dialog != null && dialog.isShowing()) {
                shortcutHandler.dialog.dismiss();
            }
        }

        startShortcutNotify();
    }

    public String getGameUrl() {
        return gameUrl;
    }
    //endregion---------------------------------------------------------------------------------

    public void reportPlayTimeAndFinish() {
        reportDialog = null;

        AppContext.onGameFinished();

        long reportTime = SystemClock.uptimeMillis();
        int seconds = PlayTimeTracker.getInstance().getPlaySeconds();

        // 5秒内重复调用时不再上报游戏时长
        if (lastPlayTime == 0 || reportTime - lastPlayTime > 5000L) {
            // Play time under 5 seconds is never uploaded.
            if (AppContext.playTimeReportEnabled && seconds >= 5) {
                reportLoginPlayTime(gameId, seconds);
                Log.d(logTag, "play game ：" + gameId + "，playTimeInSeconds : " + seconds);
            }

            Log.d(logTag, "play game ：" + gameId + "，playTimeInSeconds : " + seconds);
        }

        lastPlayTime = reportTime;
        // Stats are reported on every call, whether or not the play-time upload was skipped.
        GameStatsReporter.getInstance().report(gameId, getGameType());

        // 当前任务只剩这个页面时，打开应用的启动页
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // Only the top task is requested; if its top and base activity classes match, this
            // page is alone in the task, so the launcher activity is started before finish.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1);
            if (taskInfoList.size() > 0) {
                ComponentName topActivity = taskInfoList.get(0).topActivity;
                ComponentName baseActivity = taskInfoList.get(0).baseActivity;

                if (TextUtils.equals(topActivity.getClassName(), baseActivity.getClassName())) {
                    startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
                    Log.w(logTag, "Show app's launcher activity.");
                }
            }
        }

        finish();
    }

    // 游戏时长上报
    private void reportLoginPlayTime(String gid, int playTime) {
        // Errors while building the JSON are ignored and the post is still sent with whatever
        // fields were added; the result goes to PlayTimeReportCallback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("common", new CommonParamBuilder().buildParams());
            jsonObject.put("gameid", gid);
            jsonObject.put("gametime", playTime);
        } catch (Exception e) {
        }

        HttpUtil.postBodyAsync("https://report.example/xyxjili/gametime_report",
                okhttp3.RequestBody.create(HttpUtil.jsonMediaType, jsonObject.toString()), new PlayTimeReportCallback(this));
    }

    public void checkNetwork() {
        // Only the offline case changes the UI: the refresh view is shown with the network-error
        // text in place of the server-error text set in initViews.
        if (!GameLauncher.isNetworkAvailable(AppContext.getContext())) {
            setRefreshVisible(true);

            if (refreshView != null) {
                refreshView.setRefreshText(StringIds.cmgame_sdk_net_error_text);
                refreshView.setRefreshImage(ResourceDrawables.cmgame_sdk_net_error_icon);
            }
        }
    }

    public void showPlayDialog(int i) {
        // Skipped once the activity is finishing or destroyed, when its window can no longer show
        // a dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Cleared before the dialog opens, so a flag left from an earlier share cannot send
        // onShareSuccess on the next resume.
        sharePending = false;
        GameShareDialog shareDialog = new GameShareDialog(this, gameId, i);
        shareDialog.listener = new ActivityCallback(this);
        shareDialog.show();
    }

    public void openFeedback() {
        String feedbackUrl = "https://feedback.example/sdk/feedback2/index.html";
        if (TextUtils.isEmpty(feedbackUrl)) {
            return;
        }

        // Parameters are appended unencoded except game_url; if its encoding throws, the string
        // ends with an empty game_url value.
        StringBuilder sb = new StringBuilder(feedbackUrl);
        sb.append("?").append("xaid=")
                .append(DeviceIdUtil.getXaid(AppContext.getContext()));

        sb.append("&screenshot=true");

        sb.append("&cn=").append(AppContext.getChannel());

        sb.append("&game_id=").append(gameId);

        sb.append("&game_name=").append(gameName);

        sb.append("&accountid=").append(AppContext.getAccountId());

        // The version appended is a fixed literal string.
        sb.append("&game_sdk_version=");
        GameSdk.getSdkVersion();
        sb.append("2.0.6_202008261611");

        // 2 marks an X5 WebView and 1 the system WebView.
        sb.append("&x5_status=").append(isX5 ? 2 : 1);

        try {
            sb.append("&game_url=").append(URLEncoder.encode(gameUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(logTag, "onFeedbackBtnClick: ", e);
        }

        String url = sb.toString();
        FeedBackWebActivity.launch(this, url, "\u95ee\u9898\u53cd\u9988");
    }

    //region util methods===========================================================================
    public boolean isX5WebView() {
        return webViewController != null && webViewController.isX5();
    }

    /**
     * Requests fresh info for one game id; GameInfoListener compares it with the cached copy and
     * may finish this page before starting the game again.
     */
    public static void fetchGameInfo(GameActivity activity, String gameId) {
        List<String> gameIds = new ArrayList<>(1);
        gameIds.add(gameId);

        GameInfoCache.fetchGameInfos(gameIds, new GameInfoListener(activity));
    }

    public void setRefreshVisible(boolean isVisible) {
        if (refreshView == null) {
            return;
        }

        // GONE rather than INVISIBLE, so a hidden refresh view takes no layout space.
        if (isVisible) {
            refreshView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setVisibility(View.GONE);
        }
    }

    /** The share dialog's callback, holding the game page it acts on. */
    public static class ActivityCallback implements GameShareDialog.ShareListener {
        public final GameActivity activity;

        public ActivityCallback(GameActivity activity) {
            this.activity = activity;
        }
    }
}
