/*
 * Receives the reply to the guest login posted by LoginManager.loginWithCallback and answers the
 * caller's ResultCallback once per reply or transport failure. Failures are also reported through
 * ErrorReporter2 with first argument 1.
 */
package game.sdk.login;

import game.sdk.core.ResultCallback;
import game.sdk.report.ErrorReporter2;
import app.webview.GameLauncher;
import app.webview.HttpUtil;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;

/**
 * Guest (tourist) login callback handler - handles guest login response
 */
public class GuestLoginCallback implements HttpUtil.HttpCallback {

    public final LoginManager loginManager;
    public final ResultCallback callback;
    /**
     * Holds the request body JSON that LoginManager passes, so reports show which request failed.
     */
    public final String requestId;

    public GuestLoginCallback(LoginManager manager, ResultCallback cb, String reqId) {
        this.loginManager = manager;
        this.callback = cb;
        this.requestId = reqId;
    }

    @Override
    public void onError(Throwable error) {
        callback.onResult(false, "GuestLogin: Post Failed " + error.getMessage());
        // Transport failures and unparseable replies share the report arguments 1 and 3.
        new ErrorReporter2().report(1, 3, "请求异常", requestId, "error: " + error.getMessage());
    }

    @Override
    public void onSuccess(String responseBody) {
        // An empty or malformed body parses to null and is treated like a missing RespCommon.
        LoginInfoBean loginInfoBean = GameLauncher.fromJson(LoginInfoBean.class, responseBody);

        CommonRes commonRes = loginInfoBean != null ? loginInfoBean.getRespCommon() : null;
        if (commonRes != null) {
            int code = commonRes.getRet();
            if (code == 0) {
                // saveLoginInfo rejects, and reports, a reply without a user or token.
                if (loginManager.saveLoginInfo(loginInfoBean)) {
                    // Recorded only after the user is stored; LoginManager.refreshToken reads this
                    // key when deciding whether to skip a refresh.
                    GameLauncher.putLong("key_last_refresh_token", System.currentTimeMillis());
                    callback.onResult(true, null);
                } else {
                    // No report here, since saveLoginInfo has already filed one.
                    callback.onResult(false, "GuestLogin: Empty Token");
                }
            } else {
                // A non-zero ret reaches the caller as text; ret 7 with message busy gives
                // "GuestLogin: 7 busy".
                callback.onResult(false, "GuestLogin: " + code + " " + commonRes.getMsg());
                new ErrorReporter2().report(1, 1, "请求失败", requestId, responseBody);
            }
        } else {
            callback.onResult(false, "GuestLogin: Invalid RespCommon");
            new ErrorReporter2().report(1, 3, "请求异常", requestId, responseBody);
        }
    }
}
