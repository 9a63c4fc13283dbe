package game.sdk.core.util;

/**
 * What the host app hands the game center: its image loader.
 */
public class SdkConfig {
    public static ImageLoader imageLoader;
}
