/*
 * Accepts every entry whose absolute path does not contain the kept file's name; ApplyEffectTask
 * uses it to list wallpaper files to delete.
 */
package app.wallpaper2;

import java.io.File;
import java.io.FileFilter;

public class PreviewFileFilter implements FileFilter {
    public final File file;

    public PreviewFileFilter(ApplyEffectTask task, File file) {
        this.file = file;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.getAbsolutePath().contains(file.getName());
    }
}
