package game.sdk.core.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * The host app's image loader for game icons and pictures (SdkConfig, set by GameSdk.initCmGameSdk).
 */
public interface ImageLoader {
    void loadImage(Context context, String url, ImageView view);
}
