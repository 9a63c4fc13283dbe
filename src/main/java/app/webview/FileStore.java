package app.webview;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The game center's cache files.
 */
public class FileStore {
    public static File getCacheDir(Context context) {
        return context == null ? null : context.getCacheDir();
    }

    /** Writes text to path; false when it could not. */
    public static boolean writeText(String path, String text) {
        if (path == null || path.isEmpty() || text == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
