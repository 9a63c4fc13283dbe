/*
 * Makes sure a bundled effect is unpacked into the effect directory and returns its path, and
 * declares the callback that WallpaperLoadTask reports to. extractEffect returns the existing
 * directory if present; otherwise it copies the asset archive into the effect directory and
 * extracts it there.
 */
package app.wallpaper2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import app.support.base.io.ArchiveExtractor;
import app.support.base.io.FileUtils;
import app.widget.intent.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EffectAssets {
    private static final String EFFECT_ID = "59a6a246ea504a57e6425ec1";

    public static String extractEffect(Context context) {
        try {
            // The extracted effect is a directory named after EFFECT_ID inside the effect
            // directory.
            String effectSP = new File(StringUtil.getEffectDir(context), EFFECT_ID).getAbsolutePath();
            if (StringUtil.fileExists(effectSP)) {
                return effectSP;
            } else {
                // Copy the bundled effect out of the assets, then unpack it into the effect directory
                InputStream  in = context.getAssets().open("effect/" + EFFECT_ID + ".effect");
                File effectAssets = new File(StringUtil.getEffectDir(context), EFFECT_ID + ".effect");
                FileOutputStream fos = new FileOutputStream(effectAssets);
                FileUtils.copyStream(in, fos, null, null, null);
                if (in != null) try {in.close();} catch (IOException ignored) {}
                try {fos.close();} catch (IOException ignored) {}
                // Extraction targets the same path checked above, so later calls return early.
                new ArchiveExtractor().extract(effectAssets.getAbsolutePath(), effectSP);
                return effectSP;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string signals failure, and getEffectPath then saves nothing.
            return "";
        }
    }

    public interface LoadCallback {
        /**
         * WallpaperLoadTask always passes a drawable, and turns a missing path or id into an empty
         * string.
         */
        void onWallpaperLoaded(@NonNull Drawable drawable, @NonNull String path, @NonNull String wallpaperId);
    }
}
