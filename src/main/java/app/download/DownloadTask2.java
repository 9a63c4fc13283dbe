/*
 * Resumable single-file HTTP download that writes into a ".tmp" file beside the destination and
 * renames it once the body has been fully read. start checks the destination, takes the resume
 * offset from the temp file's length, builds a byte-range request and enqueues it on OkHttp, whose
 * worker thread then calls onResponse or onFailure. The running and cancelled flags are shared
 * between the caller's thread and that worker, and cancelled is polled once per chunk. Every
 * listener event is posted to the main looper, and each posted runnable reads listener when it
 * runs, so clearing that field drops events not yet delivered.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class DownloadTask2 implements Callback {

    public Handler handler;
    public File dstFile;
    public String fileName;
    public File tmpFile;
    /**
     * Bytes already in tmpFile when the request was built; set back to 0 if the server ignores the
     * range.
     */
    public long startOffset;
    public String url;
    public DownloadListener listener;
    /**
     * True from start until completion, error or cancel; start returns at once while it is set,
     * and DownloadManager reuses the task only while it is true.
     */
    public boolean running;
    public volatile boolean cancelled;

    public DownloadTask2(DownloadManager manager, @NonNull String url, @NonNull String dstPath) {
        this.url = url;
        dstFile = new File(dstPath);
        this.fileName = dstFile.getName();
        // The temp file sits in the same directory, so for /a/b.jpg it is /a/b.jpg.tmp and the
        // final rename stays within one directory.
        tmpFile = new File(dstFile.getParent(), this.fileName + ".tmp");
        handler = new Handler(Looper.getMainLooper());
    }

    public final void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    public void start() {
        if (running) {
            return;
        }
        cancelled = false;
        running = true;

        final Call call;
        try {
            File parentFile = dstFile.getParentFile();
            if (parentFile == null) {
                throw new DownloadException("null for dstFile parent");
            }
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                throw new DownloadException(
                    "create parent file failed, may permission not allowed:" + parentFile);
            }
            // The start event is posted before the existence check, so a listener sees onStart
            // then onComplete when the destination is already there, with no network request.
            if (listener != null) {
                handler.post(new StartNotifier(this));
            }

            if (dstFile.exists()) {
                notifyCompleted();
                return;
            }

            // Resumes from the temp file's length: a 1000-byte leftover gives startOffset 1000 and
            // the header bytes=1000-.
            if (tmpFile.exists()) {
                startOffset = tmpFile.length();
            } else if (!tmpFile.createNewFile()) {
                throw new DownloadException(
                    "create tmpFile  failed, may permission not allowed:" + tmpFile);
            }

            final String info = "startsPoint=" + startOffset + ",tmpFile=" + tmpFile;
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("RANGE", "bytes=" + startOffset + "-");
            Request request = builder.build();
            // A new OkHttpClient is built for each start, so no connection pool or settings carry
            // over between starts.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            call = clientBuilder.build().newCall(request);
        } catch (Exception e) {
            notifyError(e);
            return;
        }
        try {
            call.enqueue(this);
        } catch (Exception e) {
            notifyError(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        notifyError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Any status outside 200..299 becomes an HttpException with code and reason, and the temp
        // file is left for a later resume.
        if (!response.isSuccessful()) {
            notifyError(new HttpException(response.code(), response.message()));
            return;
        }

        if (response.body() == null) {
            notifyError(new DownloadException("response.body() is null"));
            return;
        }

        // Without a 206 reply the range was ignored and the body starts at byte 0.
        if (startOffset > 0 && response.code() != 206) {
            startOffset = 0;
        }

        // Length of this response body, not of the whole file: resuming from 1000 with 500 bytes
        // left gives 500.
        long totalBytes = response.body().contentLength();
        // An empty body means nothing is left to fetch, so the temp file as it stands is renamed
        // to the destination.
        if (totalBytes == 0) {
            if (tmpFile.renameTo(dstFile)) {
                notifyCompleted();
            } else {
                notifyError(new DownloadException(
                    "file rename error:" + tmpFile + ",toName=" + dstFile));
            }
            return;
        }

        InputStream is = null;
        BufferedInputStream bis = null;
        RandomAccessFile out = null;
        try {
            is = response.body().byteStream();
            bis = new BufferedInputStream(is);
            out = new RandomAccessFile(tmpFile, "rwd");
            // Truncates anything past the offset; when startOffset was reset to 0 this empties the
            // file before the full body is written.
            out.setLength(startOffset);
            out.seek(startOffset);
            long total = startOffset + totalBytes;
            long bytesDone = startOffset;
            byte[] data = new byte[2048];
            int length;

            while ((length = bis.read(data)) != -1) {
                out.write(data, 0, length);
                bytesDone += length;
                // Checked after the chunk is written, so the temp file keeps every byte read and
                // the next start resumes from its length.
                if (cancelled) {
                    running = false;
                    if (listener != null) {
                        handler.post(new ResumeNotifier(this));
                    }
                    return;
                }
                notifyProgress(bytesDone, total);
            }

            if (tmpFile.renameTo(dstFile)) {
                notifyCompleted();
            } else {
                notifyError(new DownloadException(
                    "file 1 rename error:" + tmpFile + ",toName=" + dstFile));
            }
        } catch (Exception e) {
            notifyError(e);
        } finally {
            closeQuietly(is);
            closeQuietly(bis);
            closeQuietly(out);
            closeQuietly(response.body());
            closeQuietly(response);
        }
    }

    public final void notifyError(final Exception exception) {
        // running is cleared before the listener check so the task can be started again even when
        // no listener is set.
        running = false;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener current = listener;
                if (current != null) {
                    current.onError(DownloadTask2.this, exception);
                }
            }
        });
    }

    public ProgressRunnable progress = new ProgressRunnable();

    public class ProgressRunnable implements Runnable {
        public long totalBytes;
        public long bytesDone;

        @Override
        public void run() {
            DownloadListener current = listener;
            if (current != null) {
                current.onProgress(DownloadTask2.this, bytesDone, totalBytes);
            }
        }
    }

    public final void notifyProgress(long bytesDone, long totalBytes) {
        if (listener == null) {
            return;
        }
        progress.bytesDone = bytesDone;
        progress.totalBytes = totalBytes;
        // Removing a queued but unrun update before reposting coalesces fast chunks, so the main
        // thread holds at most one pending progress call, carrying the newest counts.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public final void notifyCompleted() {
        running = false;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener current = listener;
                if (current != null) {
                    current.onComplete(DownloadTask2.this);
                }
            }
        });
    }

    /**
     * Callbacks arrive on the main thread; onPause follows a cancel, and onStart is posted only
     * after the parent directory is ready.
     */
    public interface DownloadListener {

        void onStart(DownloadTask2 task);

        void onProgress(DownloadTask2 task, long bytesDone, long totalBytes);

        void onError(DownloadTask2 task, Throwable e);

        void onComplete(DownloadTask2 task);

        void onPause(DownloadTask2 task);
    }


}
