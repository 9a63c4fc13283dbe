/*
 * Copies a directory tree from source into the directory that contains target, replacing existing
 * files, when external storage is not in legacy mode.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.wallpaper.util.WallpaperUtils2;

import java.io.File;
import java.nio.file.StandardCopyOption;

public final class FileCopyTask implements Runnable {

    public final Context context;
    public final File source;
    public final File target;

    public FileCopyTask(Context context, File source, File target) {
        this.context = context;
        this.source = source;
        this.target = target;
    }
    @RequiresApi(api = 29)
    @Override
    public void run() {
        // The copy goes to target's parent, not to target itself: for target /d/out/a.jpg the tree
        // lands in /d/out.
        File targetDir = this.target.getParentFile();
        WallpaperUtils2.isExternalStorageLegacy();
        if (!WallpaperUtils2.isExternalStorageLegacy()) {
            // Failures are printed and swallowed, so the caller sees no error.
            try {
                WallpaperUtils2.copyDirectory(this.source.toPath(), targetDir.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                e.printStackTrace();
                Log.getStackTraceString(e);
            }
        }
    }
}
