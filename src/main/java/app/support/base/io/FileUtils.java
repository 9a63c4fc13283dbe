package app.support.base.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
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
        File parent = dest.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            copyStream(in, out, null, null, null);
        }
    }

    /** Copies a file or a whole folder; false if any part failed. */
    public static boolean copyRecursively(File src, File dest) {
        try {
            if (src.isDirectory()) {
                dest.mkdirs();
                File[] children = src.listFiles();
                if (children == null) return false;
                for (File child : children) {
                    if (!copyRecursively(child, new File(dest, child.getName()))) return false;
                }
                return true;
            }
            copyFile(src, dest);
            return true;
        } catch (IOException e) {
            return false;
        }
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
