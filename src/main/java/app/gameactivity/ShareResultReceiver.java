/*
 * Receives share-result broadcasts registered in GameActivity.setupWindow and passes the outcome
 * to the game page as onShareSuccess(true) or onShareSuccess(false).
 */
package app.gameactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 分享结果广播接收器
public class ShareResultReceiver extends BroadcastReceiver {
    public final GameActivity gameActivity;

    public ShareResultReceiver(GameActivity activity) {
        gameActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        // A missing result extra counts as a failed share.
        boolean shareOn = intent.getBooleanExtra("result", false);
        if (shareOn) {
            // No call is made before the page's controller exists.
            if(gameActivity.webViewController != null) {
                gameActivity.webViewController.androidCallJs("javascript:onShareSuccess(true)");
            }
        } else {
            if (gameActivity.webViewController != null) {
                gameActivity.webViewController.androidCallJs("javascript:onShareSuccess(false)");
            }
        }
    }
}
