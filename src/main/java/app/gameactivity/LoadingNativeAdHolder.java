package app.gameactivity;

/**
 * Holds the game-loading native ad (loader) between the game list and the game it starts.
 */
public class LoadingNativeAdHolder {
    public static final LoadingNativeAdHolder INSTANCE = new LoadingNativeAdHolder();

    public LoadingNativeAdLoader loader;

    public static LoadingNativeAdHolder getInstance() {
        return INSTANCE;
    }
}
