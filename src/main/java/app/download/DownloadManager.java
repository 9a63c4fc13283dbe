/*
 * Process-wide registry that hands out download tasks keyed by the MD5 hex of their URL. getTask
 * reuses a task only while it is running, so callers asking for the same URL during a transfer
 * share one task and its single listener field; otherwise a new task replaces the old entry. The
 * map is guarded by its own monitor.
 */
package app.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.HashMap;

public class DownloadManager {

    public static final DownloadManager INSTANCE = new DownloadManager();

    public final HashMap<String, DownloadTask2> tasks = new HashMap<>();

    public DownloadTask2 getTask(@NonNull String url, @NonNull String dstPath) {
        String taskKey;
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masks the signed byte to 0..255 and pads values below 16, so byte 10 becomes
                // "0a" and each key is 32 hex digits.
                int v = bytes[i] & 0xFF;
                if (v < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            taskKey = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            taskKey = url;
        }

        // The key can be empty only when hashing failed and url itself is empty; dstPath then
        // serves as the key.
        if (TextUtils.isEmpty(taskKey)) {
            taskKey = dstPath;
        }

        // A running task under this key is returned with its own dstPath, and the dstPath given
        // here is ignored.
        synchronized (tasks) {
            DownloadTask2 task = tasks.get(taskKey);
            if (task != null && task.running) {
                return task;
            }
            task = new DownloadTask2(this, url, dstPath);
            tasks.put(taskKey, task);
            return task;
        }
    }
}
