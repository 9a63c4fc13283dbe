package app.gameactivity;

/**
 * Holds the game-loading native ad (a) between the game list and the game it starts.
 */
public class j0 {
    public static final j0 INSTANCE = new j0();

    public e0 a;

    public static j0 a() {
        return INSTANCE;
    }
}
