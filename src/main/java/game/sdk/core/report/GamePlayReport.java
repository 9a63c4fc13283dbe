package game.sdk.core.report;

/**
 * How long a game was played (game_time, seconds).
 */
public class GamePlayReport extends Reporter {
    public GamePlayReport() {
        super("cmgamesdk_game_time");
    }
}
