package app.support.base.io;

import com.jalmelio.widget.utils.CommUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * File copies and deletes.
 */
public class FileUtils {

    /**
     * Copies until the end of in. buffer, progress (bytes copied so far) and cancel may be null;
     * a set cancel flag stops the copy and returns false.
     */
    public static boolean copyStream(InputStream in, OutputStream out, byte[] buffer, AtomicLong progress, AtomicBoolean cancel) throws IOException {
        byte[] buf = buffer != null ? buffer : new byte[8192];
        int read;
        while ((read = in.read(buf)) != -1) {
            if (cancel != null && cancel.get()) return false;
            out.write(buf, 0, read);
            if (progress != null) progress.addAndGet(read);
        }
        out.flush();
        return true;
    }

    public static void copyFile(File src, File dest) throws IOException {
        if (!CommUtil.copyFile(src, dest)) throw new IOException("copy failed: " + src);
    }

    /** Copies a file or a whole folder; false if any part failed. */
    public static boolean copyRecursively(File src, File dest) {
        return src.isDirectory() ? CommUtil.copyDirectory(src, dest) : CommUtil.copyFile(src, dest);
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
