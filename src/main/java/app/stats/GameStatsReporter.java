package app.stats;

import game.sdk.core.report.Reporter;

/**
 * Reports each game left, with its type.
 */
public class GameStatsReporter {
    public static final GameStatsReporter instance = new GameStatsReporter();

    public static GameStatsReporter getInstance() {
        return instance;
    }

    public void report(String gameId, String gameType) {
        new Reporter("cmgamesdk_game_played").put("game_id", gameId).put("game_type", gameType).report();
    }
}
