package game.sdk.core.util;

/**
 * The host app's image loader for game icons and pictures; the host sets none (SdkConfig).
 */
public interface ImageLoader {
}
