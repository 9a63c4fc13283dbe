/*
 * Finds the wallpaper bitmap and effect path to display, preferring paths saved in the
 * wall_finger.spf preferences. It falls back to the system wallpaper, then to a bundled drawable,
 * or to the bundled effect. getSystemWallpaper is static and also used by WallpaperLoadTask.
 */
package app.wallpaper2;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.widget.intent.StringUtil;

import java.io.File;
import java.util.Objects;

public class WallpaperHelper {
    public Context appContext;

    public WallpaperHelper(Context context) {
        // Holding the application context rather than the given one keeps the helper from holding
        // on to an activity.
        appContext = context.getApplicationContext();
    }

    @Nullable
    public static BitmapDrawable getSystemWallpaper(Context context) {
        Drawable wpDrawable = null;
        // Without storage read permission the wallpaper manager is never queried and null is
        // returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                WallpaperManager wpManager = WallpaperManager.getInstance(context);
                wpDrawable = wpManager.peekDrawable();
                if (wpDrawable == null) {
                    // When peekDrawable gives null, getDrawable is tried as a second source.
                    wpDrawable = wpManager.getDrawable();
                }
            } catch (Exception e) {
                Log.d("WallpaperHelper", Log.getStackTraceString(e));
            }
        }
        // Drawables that are not BitmapDrawable are reported as null, since callers need a Bitmap.
        return wpDrawable instanceof BitmapDrawable ? (BitmapDrawable) wpDrawable : null;
    }

    public Bitmap getWallpaperBitmap() {
        Bitmap bitmap = null;
        SharedPreferences sp = appContext.getSharedPreferences("wall_finger.spf", Context.MODE_PRIVATE);
        // The empty default makes a File that does not exist, so decoding is skipped.
        String tmpWallpaperPath = sp.getString("wallpaper_path", "");
        File tmp = new File(tmpWallpaperPath);
        if (tmp.exists()) {
            try {
                bitmap = BitmapFactory.decodeFile(tmp.getAbsolutePath());
            } catch (Exception | OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        if (bitmap != null) {
            return bitmap;
        }

        BitmapDrawable drawable = getSystemWallpaper(appContext);
        if (drawable != null) {
            bitmap = drawable.getBitmap();
        }

        if (bitmap == null) {
            // The bundled drawable is the last resort; requireNonNull throws if it cannot be
            // loaded.
            bitmap = ((BitmapDrawable) Objects.requireNonNull(appContext.getDrawable(WallpaperIds.wallpaper))).getBitmap();
        }

        // The saved wallpaper could not be decoded, so forget it
        StringUtil.saveWallpaperPath(appContext, "");

        return bitmap;
    }


    public String getEffectPath() {
        SharedPreferences sp = appContext.getSharedPreferences("wall_finger.spf", Context.MODE_PRIVATE);
        String tmpEffectPath = sp.getString("effect_path", "");
        String desPath = "";
        // The value "0" is returned as is, without any file check.
        if ("0".equals(tmpEffectPath)) {
            return tmpEffectPath;
        } else if (StringUtil.fileExists(tmpEffectPath)) {
            desPath = tmpEffectPath;
        } else {
            // A missing saved effect is replaced by the extracted bundled one, which is saved so
            // later calls find it through fileExists.
            String effectPath = EffectAssets.extractEffect(appContext);
            if (!TextUtils.isEmpty(effectPath)) {
                StringUtil.saveEffectPath(appContext, effectPath);
                desPath = effectPath;
            }
        }
        // Stays empty when extraction failed.
        return desPath;

    }
}
