/*
 * Receives the reply to the restore-payload login posted by LoginManager.loginWithCallback and
 * turns it into one ResultCallback call. Each failure path also files one ErrorReporter2 report
 * whose first argument is 4. A reply counts as success only when it parses, carries a RespCommon
 * with ret 0 and has a user with a non-empty token; that user is then stored through
 * LoginManager.saveLoginInfo.
 */
package game.sdk.login;

import android.text.TextUtils;

import game.sdk.core.ResultCallback;
import game.sdk.report.ErrorReporter2;
import app.webview.GameLauncher;
import app.webview.HttpUtil;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.bean.LoginInfoBean;

/**
 * Auth login callback handler - handles auth login response
 */
public class AuthLoginCallback implements HttpUtil.HttpCallback {

    public final LoginManager loginManager;
    public final ResultCallback callback;
    /**
     * LoginManager passes the whole request body JSON here, so each report carries the request
     * that failed.
     */
    public final String requestId;

    public AuthLoginCallback(LoginManager manager, ResultCallback cb, String reqId) {
        this.loginManager = manager;
        this.callback = cb;
        this.requestId = reqId;
    }

    @Override
    public void onError(Throwable error) {
        callback.onResult(false, "AuthLogin: Post Failed " + error.getMessage());
        new ErrorReporter2().report(4, 3, "请求异常", requestId, "error: " + error.getMessage());
    }

    @Override
    public void onSuccess(String responseBody) {
        // An empty or malformed body parses to null and is treated like a missing RespCommon.
        LoginInfoBean loginInfoBean = GameLauncher.fromJson(LoginInfoBean.class, responseBody);

        CommonRes commonRes = loginInfoBean != null ? loginInfoBean.getRespCommon() : null;
        if (commonRes != null) {
            int code = commonRes.getRet();
            if (code == 0) {
                // Checked here rather than through saveLoginInfo's result: its own empty-token
                // check reports under the guest login's code 1, and this one reports under 4.
                if (loginInfoBean.getUserInfo() == null || TextUtils.isEmpty(loginInfoBean.getUserInfo().getToken())) {
                    callback.onResult(false, "AuthLogin: Empty Token");
                    new ErrorReporter2().report(4, 2, "请求到的数据为空", requestId, responseBody);
                } else {
                    loginManager.saveLoginInfo(loginInfoBean);
                    // LoginManager.refreshToken reads this key to decide whether to skip a
                    // refresh.
                    GameLauncher.putLong("key_last_refresh_token", System.currentTimeMillis());
                    callback.onResult(true, null);
                }
            } else {
                // The server's ret code and message go into the error text: ret 5 with message "x"
                // gives "AuthLogin: 5 x".
                callback.onResult(false, "AuthLogin: " + code + " " + commonRes.getMsg());
                new ErrorReporter2().report(4, 1, "请求失败", requestId, responseBody);
            }
        } else {
            callback.onResult(false, "AuthLogin: Invalid RespCommon");
            new ErrorReporter2().report(4, 3, "请求异常", requestId, responseBody);
        }
    }
}
