/*
 * Keeps one shared registry of download tasks keyed by a hash of the URL. create hands back the
 * existing task while it is still running, so repeated requests attach to one download instead of
 * starting another. Otherwise it replaces the entry with a fresh task. Access to the map is
 * synchronized on the map itself.
 */
package com.jalmelio.widget.utils.downloader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalmelio.widget.utils.encrypt.MD5;

import java.util.HashMap;

public class FileDownloader {

    /**
     * Returns the single instance created when the class is initialized.
     */
    public static FileDownloader getInstance() {
        return sInstance;
    }

    public static final String TAG = "download";

    public final HashMap<String, DownloadTask> downloadingTasks;

    public FileDownloader() {
        downloadingTasks = new HashMap<>();
    }

    /**
     * Returns the task stored under this URL's key while it runs. Otherwise it builds a new
     * task and stores it.
     */
    public DownloadTask create(@NonNull String url, @NonNull String dstFile) {
        // The key is computed outside the lock because it depends only on the arguments.
        String key = generateKey(url, dstFile);
        synchronized ( this.downloadingTasks ) {
            DownloadTask task = downloadingTasks.get(key);
            // A finished, failed or canceled task is not reused; a new one overwrites its entry.
            if ( task != null && task.isRunning() ) {
                return task;
            }
            task = new DownloadTask(this, url, dstFile);
            downloadingTasks.put(key, task);
            return task;
        }
    }

    /**
     * The key comes from the URL hash alone, and the second argument is used only when that hash
     * comes back empty.
     */
    private String generateKey(String url, String md5) {
        String key = MD5.encrypt32(url);
        if ( TextUtils.isEmpty(key) ) {
            key = md5;
        }
        return key;
    }

    public static final FileDownloader sInstance = new FileDownloader();



}
