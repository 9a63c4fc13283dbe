/*
 * Loads the wallpaper to preview on a background thread and passes it to a LoadCallback on the
 * main thread. While MagicWallpaperService runs, it asks MagicProvider through a content-provider
 * call which image is shown, and takes the id from that file's name. Otherwise it takes the system
 * wallpaper or the bundled default, writes it as a JPEG into the cache directory and uses a fixed
 * id. The drawable, path and id travel as a three-element array.
 */
package app.wallpaper2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base.text.util.StringHelper;
import app.util.IndicatorUtils;

import com.nb.wpfinger.core.MagicProvider;
import com.nb.wpfinger.core.MagicWallpaperService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public final class WallpaperLoadTask extends AsyncTask<Context, Void, Object[]> {
    public final EffectAssets.LoadCallback callback;

    public WallpaperLoadTask(EffectAssets.LoadCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Object[] doInBackground(Context... params) {
        Context context = params[0];
        boolean serviceRunning = IndicatorUtils.isServiceRunning(context, MagicWallpaperService.class.getName());
        String tmpPath = null;
        String tmpWallpaperId = null;
        Drawable drawable = null;
        if (serviceRunning) {
            // Ask the running wallpaper service which image it currently shows
            Uri dataUri = Uri.parse(StringHelper.newBuilder("content://")
            .append(MagicProvider.getAuthority(context))
            .append("/")
            .append("path_data_share")
            .append("/").toString());
            ContentResolver contentResolver = context.getContentResolver();
            Bundle data = contentResolver.call(dataUri, "wallpaper_path", null, null);
            // The answer sits under the "res" key; a null bundle gives a null path and leads to
            // the fallback.
            String wallpaperPath = data == null ? null : (String) data.get("res");
            if (!TextUtils.isEmpty(wallpaperPath)) {
                File wallpaper = new File(wallpaperPath);
                if (wallpaper.exists()) {
                    drawable = BitmapDrawable.createFromPath(wallpaper.getAbsolutePath());
                    if (drawable != null) {
                        String fileName = wallpaper.getName();
                        // The id is the file name up to its last dot, so "abc.jpg" gives "abc".
                        tmpWallpaperId = fileName.substring(0, fileName.lastIndexOf('.'));
                        tmpPath = wallpaper.getAbsolutePath();
                    }
                }
            }
        }

        // Reached when the service is not running, no path came back, the file is missing, or
        // decoding failed.
        if (drawable == null) {
            // Fall back to the system wallpaper or the bundled default and cache it as a JPEG
            BitmapDrawable systemWallpaper = WallpaperHelper.getSystemWallpaper(context);
            if (systemWallpaper == null) {
                systemWallpaper = (BitmapDrawable) Objects.requireNonNull(context.getDrawable(WallpaperIds.wallpaper));
            }
            drawable = systemWallpaper;
            String path = context.getCacheDir().getAbsolutePath() + "/wallpaper" + ".jpg";
            boolean success = false;
            FileOutputStream fos = null;
            Bitmap bitmap = systemWallpaper.getBitmap();
            String parent = path.substring(0, path.lastIndexOf('/'));
            File dir = new File(parent);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(path);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    // An existing file is deleted here, and FileOutputStream creates it again
                    // below.
                    file.delete();
                }
                fos = new FileOutputStream(file);
                // Quality 100 keeps the cached JPEG as close to the bitmap as JPEG allows.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If writing failed, the path stays null and is sent as "", while the drawable is
            // still returned.
            if (success) {
                tmpPath = path;
            }

            // This fixed id matches the fallback name "unknown_wallpaper_id.jpg" used by
            // ApplyEffectTask.
            tmpWallpaperId = "unknown_wallpaper_id";
        }

        // Nulls become empty strings to meet the @NonNull callback parameters.
        return new Object[]{drawable, tmpPath == null ? "" : tmpPath, tmpWallpaperId == null ? "" : tmpWallpaperId};
    }

    @Override
    public void onPostExecute(Object[] objects) {
        // The casts follow the array order set in doInBackground: drawable, path, id.
        callback.onWallpaperLoaded((Drawable) objects[0], (String) objects[1], (String) objects[2]);
    }
}
