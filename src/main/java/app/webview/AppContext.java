package app.webview;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

import game.sdk.login.LoginManager;
import galralor.api.Reporter;

/**
 * The game center's hub: the application context, the game server's app id and base URL (from
 * the stored startup config when it names them), the feature switches and the membership state.
 */
public class AppContext {
    public static final String DEFAULT_APP_ID = "mxwallpaper";
    public static final String DEFAULT_BASE_URL = "https://xyx.game.example";

    public static AdSettings adSettings = new AdSettings();
    /** How the host dresses the game list (no background). */
    public static GameUISettingInfo uiSettingInfo = new GameUISettingInfo();

    public static boolean shareEnabled = true;
    public static boolean rewardCardEnabled = true;
    public static boolean playTimeReportEnabled = true;
    public static boolean moreGameEnabled = true;
    public static boolean membershipEnabled = true;
    public static boolean loginEnabled = false;

    /** The host's application, set by GameSdk.initCmGameSdk. */
    public static Application application;

    public static boolean exitingGame;
    public static boolean vip;
    public static boolean vipFirst;
    public static int vipLevel;
    public static long vipDeadline;

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        Application app = getApplication();
        return app == null ? null : app.getApplicationContext();
    }

    /** Hands the context to the report queue. */
    public static void init() {
        galralor.core.ReportManager.getInstance().context = getContext();
    }

    public static void ensureInit() {
        init();
    }

    public static String getAppId() {
        String appId = ConfigManager.getInstance().getConfig().appId;
        return TextUtils.isEmpty(appId) ? DEFAULT_APP_ID : appId;
    }

    public static String getBaseUrl() {
        String host = ConfigManager.getInstance().getConfig().appHost;
        return TextUtils.isEmpty(host) ? DEFAULT_BASE_URL : host;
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
