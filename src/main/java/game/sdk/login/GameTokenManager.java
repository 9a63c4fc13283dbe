/*
 * Obtains the H5 game token stored under the "cmcp" key and hands it to queued listeners.
 * addCallback enqueues an EventListener and starts fetchGameToken, which logs in first if needed
 * and may deliver the cached token at once. It starts requestGameToken when the cache is invalid
 * or an hour has passed since the last fetch. requestGameToken posts on a background thread,
 * stores the new token and expiry, retries through retryGameToken, and sends its result to
 * notifyTokenCallbacks, which answers and clears the whole queue. All fields are static and shared
 * by every caller.
 */
package game.sdk.login;

import android.text.TextUtils;
import android.util.Log;

import game.sdk.core.EventListener;
import game.sdk.core.GameSdk;
import game.sdk.core.ResultCallback;
import game.sdk.report.ErrorReporter2;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import app.webview.NamedRunnable;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GameTokenManager {

    public static final Object lock = new Object();
    /**
     * Listeners waiting for the next result; guarded by lock and emptied each time
     * notifyTokenCallbacks runs, so each listener is answered once.
     */
    public static ArrayList<EventListener> pendingCallbacks = new ArrayList<>();
    /**
     * Wall-clock millis of the last successful fetch; 0 means none yet, which makes fetchGameToken
     * request even when the cache holds a valid token.
     */
    public static long lastFetchTime = 0;
    /**
     * Retries made so far, shared by every request in flight; reset to 0 on success or when
     * retries give up.
     */
    public static int retryCount = 0;

    /**
     * Add a callback to receive the H5 GameToken when ready.
     * If a token request is in progress, the callback will be called later.
     */
    public static void addCallback(EventListener callback) {
        synchronized (lock) {
            pendingCallbacks.add(callback);
        }
        fetchGameToken();
    }

    /**
     * Notify all pending callbacks with the result
     */
    public static void notifyTokenCallbacks(String token, String error) {
        // A token failing GameLauncher.isTokenValid is passed on as null, with its error kept or
        // replaced by "Invalid GameToken". A valid token always arrives with a null error, even if
        // one was given.
        boolean valid = GameLauncher.isTokenValid(token);
        if (!valid) {
            token = null;
        }
        if (valid) {
            error = null;
        } else if (TextUtils.isEmpty(error)) {
            error = "Invalid GameToken";
        }
        synchronized (lock) {
            int callbackCount = pendingCallbacks.size();
            if (callbackCount > 0) {
                // Listeners run on the caller's thread while lock is held; null entries are
                // skipped, and the list is cleared only after all of them have run.
                for (int i = 0; i < callbackCount; i++) {
                    EventListener cb = pendingCallbacks.get(i);
                    if (cb != null) {
                        cb.onEvent(token, error);
                    }
                }
                pendingCallbacks.clear();
            }
        }
    }

    /**
     * Fetch the H5 GameToken.
     * If user not logged in, triggers login first then requests token.
     * Returns cached token if available and not near expiry.
     */
    public static String fetchGameToken() {
        // Shared by every path below, so a network result goes to whichever listeners are queued
        // when it arrives, not to a particular caller.
        HttpUtil.HttpCallback callback = new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                GameTokenManager.notifyTokenCallbacks(responseBody, null);
            }

            @Override
            public void onError(Throwable error) {
                GameTokenManager.notifyTokenCallbacks((String) null, error.getMessage());
            }
        };

        // If not logged in, trigger login first, then fetch token
        if (!LoginManager.SingletonHolder.INSTANCE.isLoggedIn()) {
            LoginManager.SingletonHolder.INSTANCE.loginWithCallback(new ResultCallback() {
                @Override
                public void onResult(Boolean success, String message) {
                    if (success) {
                        // After a fresh login the cache and one-hour check are skipped and a
                        // request is made straight away.
                        GameTokenManager.requestGameToken(callback);
                    } else {
                        GameTokenManager.notifyTokenCallbacks((String) null, message);
                    }
                }
            });
            // Null tells the caller nothing is available yet; the answer comes later through the
            // queued listeners.
            return null;
        }

        String cachedToken = GameLauncher.getString("cmcp", null);
        long expireTime = GameLauncher.getLong("cmcp-expire-time", 0);
        long nowTime = System.currentTimeMillis() / 1000;
        LoginManager.SingletonHolder.INSTANCE.isLoggedIn();
        boolean previousToken = GameLauncher.isTokenValid(cachedToken);
        boolean requested = false;

        if (previousToken) {
            long lastFetch = lastFetchTime;
            long interval = TimeUnit.HOURS.toMillis(1);
            // With a valid cached token fetched 30 minutes ago, 1,800,000 ms is under the
            // 3,600,000 ms interval and no request is made; at 61 minutes one is.
            if (lastFetch == 0 || System.currentTimeMillis() - lastFetch > interval) {
                requested = true;
            }
        } else {
            requested = true;
        }

        if (requested) {
            requestGameToken(callback);
        }

        // expireTime is compared with the current time in seconds and defaults to 0. A cached
        // token with no stored expiry is therefore never handed out here, and listeners wait for
        // the request.
        if (previousToken && nowTime < expireTime) {
            notifyTokenCallbacks(cachedToken, null);
        }

        // Returned whether or not it was delivered, so it may be expired or null.
        return cachedToken;
    }

    public static void requestGameToken(HttpUtil.HttpCallback callback) {
        GameLauncher.getString("cmcp", "");
        long expireTime = GameLauncher.getLong("cmcp-expire-time", -1);
        long nowTime = System.currentTimeMillis() / 1000;
        String loginToken = LoginManager.SingletonHolder.INSTANCE.getToken();
        // true when the cached game token expires more than 30 days from now
        boolean beyondMonth = expireTime - 2592000L > nowTime;
        // With no login token, nothing is sent and the callback is never called, so queued
        // listeners keep waiting.
        if (TextUtils.isEmpty(loginToken)) {
            return;
        }

        final String token = loginToken;
        final boolean hasToken = beyondMonth;

        // The request runs on the thread GameLauncher.runInBackground uses, and the callback is invoked
        // from there.
        GameLauncher.runInBackground(new NamedRunnable() {

            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(GameSdk.config.appId);
                tokenGetBean.setToken(token);
                ArrayList<String> channels = new ArrayList<>();
                channels.add("cmcp");
                tokenGetBean.setChannel_id(channels);
                String payload = GameLauncher.toJson(tokenGetBean);
                String getTokenUrl = TokenEndpoint.getTokenUrl();
                try {
                    String response = HttpUtil.postForString(getTokenUrl, null,
                            payload);
                    // The anonymous TypeToken subclass keeps the nested generic type, so the data
                    // map is parsed into GameTokenBean values.
                    ResponseBean<Map<String, GameTokenBean>> responseBean = GameLauncher.fromJson(new TypeToken<ResponseBean<Map<String, GameTokenBean>>>() {
                    }, response);
                    String resultToken = "";
                    if (responseBean != null && responseBean.isSuccess()) {
                        GameTokenBean tokenBean = null;
                        Map<String, GameTokenBean> map = responseBean.getData();
                        if (map != null) {
                            tokenBean = map.get("cmcp");
                        }
                        if (tokenBean != null) {
                            resultToken = tokenBean.getGame_token();
                            tokenBean.getExpire_time();
                            // Token and expiry are stored before listeners hear of them, so a
                            // fetchGameToken call made from a listener already sees the new cache.
                            GameLauncher.putString("cmcp", tokenBean.getGame_token());
                            GameLauncher.putLong("cmcp-expire-time", tokenBean.getExpire_time());
                            GameTokenManager.lastFetchTime = lastFetchTime = System.currentTimeMillis();
                            GameTokenManager.retryCount = retryCount = 0;
                            if (callback != null) {
                                callback.onSuccess(resultToken);
                            }
                        } else {
                            new ErrorReporter2().report(3, 2, "请求到的数据为空", payload, response);
                            // A successful reply without a "cmcp" entry is retried like a network
                            // failure.
                            GameTokenManager.retryGameToken(callback, "GetToken: Missing data");
                        }
                    } else {
                        String msg = "Network error";
                        if (responseBean != null) {
                            msg = responseBean.getCode() + " " + responseBean.getMsg();
                        }
                        GameTokenManager.retryGameToken(callback, "GetToken: " + msg);
                        new ErrorReporter2().report(3, 1, "请求失败", payload, response);
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_token", "requestH5GameToken ", e);
                    GameTokenManager.retryGameToken(callback, "Exception: " + e.getMessage());
                    new ErrorReporter2().report(3, 3, "请求异常", payload, "requestH5GameToken error" + e.getMessage());
                }

            }

            @Override
            public String getName() {
                return "initGameAccountInfo";
            }
        });
    }

    public static void retryGameToken(HttpUtil.HttpCallback callback, String errorMsg) {
        // retryCount counts retries, not attempts. Failures with the counter at 0, 1 and 2 each
        // start another request at once, with no delay. A fourth failure resets the counter and
        // sends errorMsg through onError, which reaches listeners as that message.
        if (retryCount < 3) {
            retryCount++;
            requestGameToken(callback);
        } else {
            retryCount = 0;
            if (callback != null) {
                callback.onError(new RuntimeException(errorMsg));
            }
        }
    }
}
