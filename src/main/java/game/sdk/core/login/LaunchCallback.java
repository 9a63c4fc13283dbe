package game.sdk.core.login;

import android.util.Log;

import app.webview.HttpUtil;

/**
 * The launch report's answer is only logged.
 */
public class LaunchCallback implements HttpUtil.HttpCallback {
    @Override
    public void onSuccess(String body) {
        Log.d("gamesdk_launch", "launch report: " + body);
    }

    @Override
    public void onError(Throwable error) {
        Log.w("gamesdk_launch", "launch report failed", error);
    }
}
