package app.webview;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import game.sdk.core.GameSdk;
import game.sdk.login.LoginManager;
import galralor.api.Reporter;

/**
 * The game center's hub: the application context, the game server's app id and base URL (from
 * GameSdk.config when it names them), the feature switches and the membership state.
 */
public class AppContext {
    public static final String DEFAULT_APP_ID = "mxwallpaper";
    public static final String DEFAULT_BASE_URL = "https://xyx.game.example";

    public static Application application;
    public static AdSettings adSettings = new AdSettings();

    public static boolean shareEnabled = true;
    public static boolean rewardCardEnabled = true;
    public static boolean playTimeReportEnabled = true;
    public static boolean moreGameEnabled = true;
    public static boolean membershipEnabled = true;
    public static boolean loginEnabled = false;

    public static boolean exitingGame;
    public static boolean vip;
    public static boolean vipFirst;
    public static int vipLevel;
    public static long vipDeadline;

    public static Application getApplication() {
        if (application == null) {
            application = ActivityThread.currentApplication();
        }
        return application;
    }

    public static Context getContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    /** Loads the stored startup config into GameSdk.config once there is a context. */
    public static void init() {
        if (getContext() != null && TextUtils.isEmpty(GameSdk.config.appId)) {
            GameSdk.config = ConfigManager.getInstance().getConfig();
        }
    }

    public static void ensureInit() {
        init();
    }

    public static String getAppId() {
        return TextUtils.isEmpty(GameSdk.config.appId) ? DEFAULT_APP_ID : GameSdk.config.appId;
    }

    public static String getBaseUrl() {
        return TextUtils.isEmpty(GameSdk.config.appHost) ? DEFAULT_BASE_URL : GameSdk.config.appHost;
    }

    public static long getUid() {
        return LoginManager.SingletonHolder.INSTANCE.getUserId();
    }

    public static String getAccountId() {
        return Long.toString(getUid());
    }

    public static String getChannel() {
        return "";
    }

    public static boolean isLoginEnabled() {
        return loginEnabled;
    }

    /** Puts the signed-in uid into the reports' common values. */
    public static void initSession() {
        ContentValues values = new ContentValues();
        values.put("uid", getUid());
        Reporter.addCommonValues(values);
    }

    public static void setVipInfo(boolean isVip, boolean isFirst, int level, long deadline) {
        vip = isVip;
        vipFirst = isFirst;
        vipLevel = level;
        vipDeadline = deadline;
    }

    public static void onVipActivated() {
        vip = true;
    }

    public static void setExitingGame(boolean exiting) {
        exitingGame = exiting;
    }

    public static void onExitGame() {
        exitingGame = true;
    }

    public static void onGameFinished() {
        exitingGame = false;
    }

    /** The host app registers no ad callback. */
    public static Object getAdCallback() {
        return null;
    }

    /** The host app tracks no ad events. */
    public static void trackEvent() {
    }
}
