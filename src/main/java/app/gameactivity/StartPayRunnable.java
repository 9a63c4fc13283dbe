/*
 * Runnable that opens the external H5 pay page for a game. It drops rapid repeated taps, marks the
 * page as paying, and starts the pay activity for a result.
 */
package app.gameactivity;

import android.content.Intent;
import android.util.Log;

import app.webview.GameLauncher;

import com.cmcm.cmgame.activity.H5PayDetailActivity;

/**
 * 外接H5支付 runnable
 */
public class StartPayRunnable implements Runnable {

    public final GameActivity activity;
    public final String payUrl;
    public final String payTitle;

    public StartPayRunnable(GameActivity activity, String payUrl, String payTitle) {
        this.activity = activity;
        this.payUrl = payUrl;
        this.payTitle = payTitle;
    }

    @Override
    public void run() {
        if(GameLauncher.isFastClick()) {
            Log.i(activity.logTag, "startPayActivity isFastClick");
            return;
        }

        activity.paying = true;

        Intent intent = new Intent(activity, H5PayDetailActivity.class);
        intent.putExtra("ext_pay_url", payUrl);
        intent.putExtra("ext_pay_title", payTitle);
        // GameActivity.onActivityResult matches request code 1000 to call payCallback in the page.
        activity.startActivityForResult(intent, 1000);
    }
}
