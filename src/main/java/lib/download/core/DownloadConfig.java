package lib.download.core;

import android.os.Environment;

/** Settings of the download library. */
public class DownloadConfig {
    /** Folder a FileEntity downloads into unless it names another. */
    public static String defaultFolder =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /** Downloads running at once; more wait in the queue. */
    public static int maxTasks = 3;
}
