package lib.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalmelio.downloader.DownloadService;
import com.jalmelio.downloader.FileEntity;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import lib.download.core.model.DownloadTask;
import lib.download.core.model.FileState;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a task's url into targetFolder/fileName.tmp, resuming from the bytes already there, and
 * renames it when done: to fileName.extension, or to the url's last segment when there is no
 * extension. Each change goes to the handler as message 5001 carrying a copy of the entity in its
 * state at that moment. A pause (entity set to STATE_PAUSE) or a task dropped from the queue stops
 * the copy loop.
 */
public class DownloadWorker implements Downloader {
    public static final OkHttpClient client = new OkHttpClient();
    public final Handler handler;
    public final DownloadTask task;
    public final Context context;

    public DownloadWorker(Handler handler, DownloadTask task, Context context) {
        this.handler = handler;
        this.task = task;
        this.context = context;
        task.downloader = this;
    }

    public void send(FileState state) {
        FileEntity copy = new FileEntity(task.entity);
        copy.fileState = state;
        handler.sendMessage(Message.obtain(handler, 5001, copy));
    }

    @Override
    public void download() {
        FileEntity entity = task.entity;
        entity.fileState = FileState.STATE_DOWNLOADING;
        send(FileState.STATE_START);
        File tmp = new File(entity.targetFolder, entity.fileName + ".tmp");
        try {
            tmp.getParentFile().mkdirs();
            long offset = tmp.length();
            Request request = new Request.Builder().url(entity.url).header("Range", "bytes=" + offset + "-").build();
            try (Response response = client.newCall(request).execute(); ResponseBody body = response.body()) {
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // A server that ignores the range sends everything again from the start.
                if (response.code() != 206) {
                    offset = 0;
                }
                long length = body.contentLength();
                entity.totalSize = length < 0 ? -1 : offset + length;
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(tmp, "rw")) {
                    out.setLength(offset);
                    out.seek(offset);
                    byte[] buffer = new byte[8192];
                    long done = offset;
                    int percent = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (entity.fileState == FileState.STATE_PAUSE) {
                            send(FileState.STATE_PAUSE);
                            return;
                        }
                        if (DownloadService.downloadQueue.findTask(entity.itemId) != task) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        entity.downloadSize = done;
                        int now = entity.totalSize > 0 ? (int) (100 * done / entity.totalSize) : 0;
                        if (now != percent) {
                            percent = now;
                            send(FileState.STATE_DOWNLOADING);
                        }
                    }
                    entity.totalSize = done;
                }
            }
            String name = entity.fileName + "." + entity.extension;
            if (TextUtils.isEmpty(entity.extension)) {
                List<String> parts = HttpUrl.get(entity.url).pathSegments();
                name = parts.get(parts.size() - 1);
            }
            File target = new File(entity.targetFolder, name);
            target.delete();
            if (!tmp.renameTo(target)) {
                throw new java.io.IOException("rename " + tmp + " to " + target);
            }
            entity.fileState = FileState.STATE_SUCCESS;
            send(FileState.STATE_SUCCESS);
        } catch (Exception e) {
            e.printStackTrace();
            entity.fileState = FileState.STATE_FAIL;
            send(FileState.STATE_FAIL);
        }
    }
}
