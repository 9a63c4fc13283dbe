/*
 * Handles connectivity broadcasts. When one arrives, it checks whether the network is available
 * and records that in the static GameView.lastNetworkAvailable, which all instances share. The
 * first broadcast only seeds that value. An offline-to-online change then sends a launch report.
 * Once the network is up, the receiver stored on the gameView is unregistered and the field is
 * cleared, so listening stops. Nothing here ever sets the shared state back to false.
 */
package game.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cmcm.cmgame.GameView;

import app.webview.GameLauncher;

public class ConnectivityReceiver extends BroadcastReceiver {

    public final GameView gameView;

    public ConnectivityReceiver(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean isNetworkAvailable = GameLauncher.isNetworkAvailable(context);

            // Seeding from the current state means that, if the first broadcast already finds the
            // network up, no report is sent.
            if (GameView.lastNetworkAvailable == null) {
                GameView.lastNetworkAvailable = isNetworkAvailable;
            }

            if (isNetworkAvailable) {
                // Reports only on an offline-to-online change. Setting lastNetworkAvailable to true prevents a repeat
                // report.
                if (!GameView.lastNetworkAvailable) {
                    GameSdk.sendLaunchReport();
                    GameView.lastNetworkAvailable = true;
                }
                // Network is back: stop listening for connectivity changes
                if (gameView.connectivityReceiver != null) {
                    // Nulling the field after unregistering makes later broadcasts skip this call.
                    // Unregistering a receiver that is no longer registered makes Android throw
                    // IllegalArgumentException.
                    gameView.getContext().unregisterReceiver(gameView.connectivityReceiver);
                    gameView.connectivityReceiver = null;
                }
            }
        }
    }
}
