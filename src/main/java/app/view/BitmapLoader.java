/*
 * Decodes a bitmap from the app's assets, returning null when the asset cannot be opened or read.
 */
package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try {
            return BitmapFactory.decodeStream(context.getAssets().open(path));
        } catch (Exception e) {
            return null;
        }
    }
}
