package app.wallpaper2.state;

import android.graphics.Bitmap;

/**
 * The wallpaper image the renderer shows; bitmapApplied false makes it upload the image again.
 */
public class RenderState {
    public volatile Bitmap bitmap;
    public volatile boolean bitmapApplied;
    public int textureId;
}
