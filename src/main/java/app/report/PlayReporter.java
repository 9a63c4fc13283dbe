package app.report;

import game.sdk.core.report.Reporter;

/**
 * Reports a game page's loading (type 1 started), with the WebView kind (2 X5, 1 system).
 */
public class PlayReporter {
    public static void report(int type, String gameName, String url, boolean x5) {
        new Reporter("cmgamesdk_game_load").put("type", type).put("game_name", gameName).put("url", url)
                .put("x5_status", x5 ? 2 : 1).report();
    }
}
