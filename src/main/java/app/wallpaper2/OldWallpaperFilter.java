/*
 * Accepts every entry whose absolute path does not contain the kept file's name, so listFiles
 * returns only entries to delete; ApplyEffectTask uses it on the effect directory.
 */
package app.wallpaper2;

import java.io.File;
import java.io.FileFilter;

public class OldWallpaperFilter implements FileFilter {
    public final File file;

    public OldWallpaperFilter(ApplyEffectTask task, File file) {
        this.file = file;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.getAbsolutePath().contains(file.getName());
    }
}
