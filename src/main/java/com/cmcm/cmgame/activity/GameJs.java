package com.cmcm.cmgame.activity;

import android.webkit.JavascriptInterface;

import app.gameactivity.GameActivity;
import app.gameactivity.StartPayRunnable;

/**
 * The game page's bridge for the game (window.GameJs): game state, exit, the menu, paying and
 * web pages; every command runs on the page's UI thread.
 */
public class GameJs {
    public final GameActivity activity;

    public GameJs(GameActivity activity) {
        this.activity = activity;
    }

    public class GameJsInterface {
        @JavascriptInterface
        public void gameStart() {
            activity.runOnUiThread(activity::onGameStart);
        }

        @JavascriptInterface
        public void gameReady() {
            activity.runOnUiThread(activity::onGameReady);
        }

        @JavascriptInterface
        public void gameEnd() {
            activity.runOnUiThread(activity::onGameEnd);
        }

        @JavascriptInterface
        public void exitGame() {
            activity.runOnUiThread(activity::exitGame);
        }

        @JavascriptInterface
        public void showMenu(final int action) {
            activity.runOnUiThread(() -> activity.showPlayDialog(action));
        }

        @JavascriptInterface
        public void startH5Pay(String payUrl, String payTitle) {
            activity.runOnUiThread(new StartPayRunnable(activity, payUrl, payTitle));
        }

        @JavascriptInterface
        public void openWebPage(String url) {
            TransparentWebViewActivity.start(activity, url);
        }

        @JavascriptInterface
        public String getGameUrl() {
            return activity.getGameUrl();
        }
    }
}
