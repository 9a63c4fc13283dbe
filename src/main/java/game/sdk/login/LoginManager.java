/*
 * Keeps the signed-in user in memory under lock and mirrors its token, uid and restore payload
 * into preferences, so the getters answer from that cache when no user object is held.
 * loginWithCallback returns at once when isLoggedIn holds. Otherwise it posts common parameters to
 * the restore login when a restore payload exists, or to the guest login, and the reply handlers
 * store the result through saveLoginInfo. refreshToken later swaps the token in place. The one
 * shared instance is reached through SingletonHolder, whose construction loads the native-gamesdk
 * library.
 */
package game.sdk.login;

import android.text.TextUtils;

import game.sdk.core.ResultCallback;
import c.g.a.membership.MemberInfoManager;
import game.sdk.report.ErrorReporter2;
import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import app.webview.SharedPrefsWrapper;
import app.webview.StorageHolder;

import com.cmcm.cmgame.bean.LoginInfoBean;
import com.cmcm.cmgame.bean.RefreshTokenBean;
import com.cmcm.cmgame.bean.UserInfoBean;

/**
 * Login manager for game SDK user authentication.
 *
 * Handles two login flows:
 * 1. Tourist (guest) login - for anonymous users
 * 2. Auth login - for users with a cached restore payload
 *
 * Also manages:
 * - Token refresh
 * - Login state persistence
 */
public class LoginManager {

    /**
     * Guards userInfo. saveLoginInfo takes it and then calls setUserInfo, which works because Java
     * monitors are reentrant.
     */
    public final Object lock = new Object();

    public UserInfoBean userInfo;

    public final void setUserInfo(UserInfoBean userInfo) {
        synchronized (lock) {
            this.userInfo = userInfo;
        }
    }

    public final UserInfoBean getUserInfo() {
        synchronized (lock) {
            return userInfo;
        }
    }

    /**
     * Get user ID - from cache or current session
     */
    public long getUserId() {
        // Falls back to key_user_id_cache, 0 when never stored; isLoggedIn treats 0 as logged out.
        return getUserInfo() != null ? getUserInfo().getUid() : ((SharedPrefsWrapper) StorageHolder.storage).prefs.getLong("key_user_id_cache", 0L);
    }

    /**
     * Get token - from cache or current session
     */
    public String getToken() {
        // Falls back to key_biz_token_cache, an empty string when never stored.
        return getUserInfo() != null ? getUserInfo().getToken() : ((SharedPrefsWrapper) StorageHolder.storage).prefs.getString("key_biz_token_cache", "");
    }

    /**
     * Get restore payload
     */
    public String getRestorePayload() {
        return getUserInfo() != null ? getUserInfo().getRestorePayLoad() : ((SharedPrefsWrapper) StorageHolder.storage).prefs.getString("key_restore_payload_cache", "");
    }

    /**
     * Check if user is logged in (either tourist or auth)
     */
    public boolean isLoggedIn() {
        // Both parts are needed: a cached uid with an empty cached token still counts as logged
        // out.
        return getUserId() != 0 && !TextUtils.isEmpty(getToken());
    }

    /**
     * Perform login flow based on current state.
     * Determines between tourist login and auth login based on cached restore payload.
     */
    public void loginWithCallback(ResultCallback callback) {
        if (!isLoggedIn()) {
            String restorePayload = getRestorePayload();

            if (!TextUtils.isEmpty(restorePayload)) {
                // Try auth login with existing payload
            } else if (!TextUtils.isEmpty(null)) {
                // Clear invalid restore payload
                if (getUserInfo() != null) {
                    getUserInfo().setRestorePayLoad(null);
                }
                StorageHolder.put("key_restore_payload_cache", null);
                restorePayload = "";
            } else {
                restorePayload = "";
            }

            // A non-empty payload, from memory or key_restore_payload_cache, selects the restore
            // login; otherwise the guest login is used.
            if (!TextUtils.isEmpty(restorePayload)) {
                // Auth login with restore payload
                String url = ApiUrls.authLoginUrl;
                // A URL without an http: or https: prefix fails the callback without any request.
                if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
                    callback.onResult(false, "AuthLogin: Invalid URL");
                    return;
                }
                // The same body string is sent, passed to buildHeaders, and handed to the callback
                // as its request id for reports.
                String body = HttpUtil.commonParamsJson();
                HttpUtil.postWithHeaders(url,
                        HttpUtil.buildHeaders(body),
                        okhttp3.RequestBody.create(HttpUtil.octetStreamType, body),
                        new AuthLoginCallback(this, callback, body));
            } else {
                // Tourist login
                String url = ApiUrls.touristLoginUrl;
                if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
                    callback.onResult(false, "GuestLogin: Invalid URL");
                    return;
                }
                String body = HttpUtil.commonParamsJson();
                HttpUtil.postWithHeaders(url,
                        HttpUtil.buildHeaders(body),
                        okhttp3.RequestBody.create(HttpUtil.octetStreamType, body),
                        new GuestLoginCallback(this, callback, body));
            }
        } else {
            // Already logged in: no request is made, the session and membership data are
            // refreshed, and success is reported synchronously.
            AppContext.initSession();
            MemberInfoManager.refreshMembershipData();
            callback.onResult(true, null);
        }
    }

    /**
     * Save login information from response; false when the response was rejected.
     */
    public boolean saveLoginInfo(LoginInfoBean loginInfoBean) {
        synchronized (lock) {
            UserInfoBean userInfo = loginInfoBean.getUserInfo();
            // A reply without a user or token is rejected before anything is stored, leaving the
            // previous user and caches untouched.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
                // Reported with first argument 1 and an empty request and response, whichever
                // login called it.
                new ErrorReporter2().report(1, 2, "请求到的数据为空", "", "");
                return false;
            }
            userInfo.getRestorePayLoad();

            // Memory is updated first, then the preference caches that the getters fall back to;
            // apply() writes preferences to disk asynchronously.
            setUserInfo(userInfo);
            StorageHolder.put("key_biz_token_cache", userInfo.getToken());
            long userId = userInfo.getUid();
            ((SharedPrefsWrapper) StorageHolder.storage).prefs.edit().putLong("key_user_id_cache", userId).apply();
            StorageHolder.put("key_restore_payload_cache", userInfo.getRestorePayLoad());

            ((SharedPrefsWrapper) StorageHolder.storage).prefs.edit().putBoolean("key_account_is_login", true).apply();

            UserInfoBean.Mobile mobile = userInfo.getMobile();
            // Stored as an empty string when the reply has no mobile, so an earlier value is
            // overwritten.
            String maskedMobile = mobile != null ? mobile.getMaskedMobile() : "";
            GameLauncher.putString("key_masked_mobile", maskedMobile);

            TextUtils.isEmpty(userInfo.getRestorePayLoad());
        }
        // Called after the lock is released, so the membership refresh runs without holding it.
        MemberInfoManager.refreshMembershipData();
        return true;
    }

    /**
     * Refresh token if needed.
     * Calls refreshTokenUrl endpoint.
     */
    public void refreshToken() {
        if (!isLoggedIn()) {
            return;
        }

        long lastRefreshTime = GameLauncher.getLong("key_last_refresh_token", 0);
        // With no stored time (0) the refresh always proceeds; otherwise it is skipped when
        // GameLauncher.isExpired reports the stored time as expired.
        if (lastRefreshTime > 0 && GameLauncher.isExpired(lastRefreshTime)) {
            return;
        }

        String url = ApiUrls.refreshTokenUrl;
        if (TextUtils.isEmpty(url) || !(url.startsWith("http:") || url.startsWith("https:"))) {
            return;
        }

        String body = HttpUtil.commonParamsJson();

        // Make the request with callback
        HttpUtil.postWithHeaders(url,
                HttpUtil.buildHeaders(body),
                okhttp3.RequestBody.create(HttpUtil.octetStreamType, body),
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onError(Throwable error) {
                        new ErrorReporter2().report(2, 3, "请求异常", body,
                                "error: " + error.getMessage());
                    }

                    @Override
                    public void onSuccess(String responseBody) {
                        RefreshTokenBean refreshTokenBean = GameLauncher.fromJson(RefreshTokenBean.class, responseBody);
                        if (refreshTokenBean == null || refreshTokenBean.getRespCommon() == null) {
                            // In this handler an unparseable reply is reported with second
                            // argument 1, and a non-zero ret with 3.
                            new ErrorReporter2().report(2, 1, "请求失败", body, responseBody);
                        } else if (refreshTokenBean.getRespCommon().getRet() != 0) {
                            new ErrorReporter2().report(2, 3, "请求异常", body, responseBody);
                        } else {
                            // A reply without a new token changes nothing. The restore payload is
                            // replaced only when the reply carries a non-empty one, and the
                            // in-memory user is updated only if one is held.
                            if (!TextUtils.isEmpty(refreshTokenBean.getRefreshToken())) {
                                String refreshToken = refreshTokenBean.getRefreshToken();
                                if (LoginManager.this.getUserInfo() != null) {
                                    LoginManager.this.getUserInfo().setToken(refreshToken);
                                }
                                StorageHolder.put("key_biz_token_cache", refreshToken);
                                // Stamps the time that the skip check above reads on the next
                                // call.
                                GameLauncher.putLong("key_last_refresh_token", System.currentTimeMillis());
                                if (!TextUtils.isEmpty(refreshTokenBean.getRestorePayload())) {
                                    String restorePayload = refreshTokenBean.getRestorePayload();
                                    if (LoginManager.this.getUserInfo() != null) {
                                        LoginManager.this.getUserInfo().setRestorePayLoad(restorePayload);
                                    }
                                    StorageHolder.put("key_restore_payload_cache", restorePayload);
                                }
                            } else {
                                new ErrorReporter2().report(2, 2, "请求到的数据为空", body, responseBody);
                            }
                        }
                    }
                });
    }

    /**
     * Nested singleton holder class.
     */
    public static final class SingletonHolder {
        /**
         * Built on first access to SingletonHolder, so the native library loads then.
         */
        public static final LoginManager INSTANCE = new LoginManager(null);
    }

    /**
     * Loads native-gamesdk through its plain-Java stand-in (stubs/com/gm/commonlib/gpvm).
     */
    public LoginManager(NoopResultCallback r) {
        com.gm.commonlib.gpvm.loadLibrary("native-gamesdk");
    }
}
