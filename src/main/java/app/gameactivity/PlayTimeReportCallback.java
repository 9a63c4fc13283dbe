package app.gameactivity;

import android.util.Log;

import app.webview.HttpUtil;

/**
 * The play-time report's answer, logged under the game page's tag.
 */
public class PlayTimeReportCallback implements HttpUtil.HttpCallback {
    public final GameActivity activity;

    public PlayTimeReportCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        Log.d(activity.logTag, "gametime_report: " + body);
    }

    @Override
    public void onError(Throwable error) {
        Log.w(activity.logTag, "gametime_report failed", error);
    }
}
