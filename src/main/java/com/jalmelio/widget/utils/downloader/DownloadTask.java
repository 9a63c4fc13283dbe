/*
 * Downloads one URL to a destination file, resuming from a partial temp file and reporting
 * lifecycle events on the main thread. start checks the target directory, posts onStart, and
 * finishes at once if the destination already exists. Otherwise it sends an HTTP Range request
 * starting at the temp file's length and enqueues the call with this object as the OkHttp
 * callback. onResponse then writes the body into the temp file at that offset, posts progress, and
 * renames the temp file to the destination. cancel only sets a flag that the write loop polls, and
 * isLoading guards against starting twice.
 */
package com.jalmelio.widget.utils.downloader;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jalmelio.widget.utils.LogUtils;

import app.download.HttpException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class DownloadTask implements Callback {

    public void cancel() {
        this.canceled = true;
    }

    /**
     * 进度更新
     */
    public class ProgressRun implements Runnable {

        public long loadedLength;
        public long totalLength;

        private ProgressRun() {
        }

        /**
         * Runs on the main looper and reads whatever values were last stored by the download
         * thread.
         */
        @Override
        public void run() {
            if (DownloadTask.this.downloadCallback != null) {
                DownloadTask.this.downloadCallback.
                        onProgress(DownloadTask.this, loadedLength, totalLength);
            }
        }
    }

    /**
     * Clears the running flag immediately, but the listener is notified later through the
     * main-thread handler.
     */
    private void callCompleted() {
        this.isLoading = false;
        if (this.downloadCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Rechecked at run time, so clearing the callback after posting suppresses this
                // delivery.
                if (downloadCallback != null) {
                    downloadCallback.onCompleted(DownloadTask.this);
                }
            }
        });
    }

    private void callCanceled() {
        this.isLoading = false;
        if (this.downloadCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onCanceled(DownloadTask.this);
                }
            }
        });
    }

    private void callFailed(final Exception e) {
        this.isLoading = false;
        if (this.downloadCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onFailed(DownloadTask.this, e);
                }
            }
        });
    }

    /**
     * The single ProgressRun is reused: removing any still-pending post first means a burst of
     * updates collapses into one callback with the newest numbers.
     */
    private void callProgress(long loadedLength, long totalLength) {
        if (this.downloadCallback == null) {
            return;
        }
        progressRun.loadedLength = loadedLength;
        progressRun.totalLength = totalLength;
        this.handler.removeCallbacks(progressRun);
        this.handler.post(progressRun);
    }

    private void callStart() {
        if (this.downloadCallback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadCallback != null) {
                    downloadCallback.onStart(DownloadTask.this);
                }
            }
        });
    }

    public interface DownloadCallback {
        void onStart(DownloadTask task);

        void onProgress(DownloadTask task, long loadedLength, long totalLength);

        void onCanceled(DownloadTask task);

        void onFailed(DownloadTask task, Throwable e);

        void onCompleted(DownloadTask task);
    }

    public boolean isRunning() {
        return this.isLoading;
    }

    private static final int KB = 1024;

    public final FileDownloader downloader;
    public String fileName;
    public File tmpFile;
    public File dstFile;

    public String url;

    /**
     * Set by start and cleared by the completed, canceled and failed paths, but not by progress
     * updates.
     */
    public boolean isLoading;

    /**
     * Volatile because cancel is called from the caller's thread while the OkHttp worker thread
     * reads the flag.
     */
    public volatile boolean canceled;

    /**
     * 进度更新
     */
    public ProgressRun progressRun = new ProgressRun();

    public Handler handler;

    /**
     * The temp file sits beside the destination with ".tmp" appended; for "/d/app.apk" it is
     * "/d/app.apk.tmp".
     */
    public DownloadTask(FileDownloader downloader, @NonNull String url, @NonNull String filePath) {
        this.downloader = downloader;
        this.url = url;
        dstFile = new File(filePath);
        fileName = dstFile.getName();
        tmpFile = new File(dstFile.getParent(), fileName + ".tmp");
        handler = new Handler(Looper.getMainLooper());
    }

    public File getDstFile() {
        return dstFile;
    }

    public DownloadTask.DownloadCallback downloadCallback;

    /**
     * Close errors are swallowed so cleanup of the remaining resources still runs.
     */
    private void close(Closeable closeable) {
        if ( closeable == null ) {
            return;
        }
        try {
            closeable.close();
        } catch ( IOException _ex ) {
        }
    }

    public DownloadTask setCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    /**
     * Byte offset to resume from; with a 5000-byte temp file it becomes 5000.
     */
    public long startsPoint;

    public void start() {
        // A second start while running is ignored rather than issuing another request.
        if ( this.isLoading ) {
            return;
        }
        this.canceled = false;
        this.isLoading = true;
        Call call;
        try {

            File parent = dstFile.getParentFile();
            if ( parent == null ) {
                throw new DownloadException("null for dstFile parent");
            } else if ( !parent.exists() && !parent.mkdirs() ) {
                throw new DownloadException("create parent file failed, may permission not allowed:" + parent);
            }

            // Posted before the existence check, so an already present destination produces
            // onStart followed by onCompleted.
            callStart();

            boolean exists = dstFile.exists();
            if ( exists ) {
                callCompleted();
                return;
            }
            boolean tmpExists = tmpFile.exists();
            if ( tmpExists ) {
                startsPoint = tmpFile.length();
            } else if ( !tmpFile.createNewFile() ) {
                throw new DownloadException("create tmpFile  failed, may permission not allowed:" + tmpFile);
            }

            LogUtils.e("startsPoint=" + startsPoint + ",tmpFile=" + tmpFile);
            Request.Builder builder = new Request.Builder().url(url);
            long newPoint = startsPoint + 0;
            // Asks the server for everything from the offset onward, e.g. "bytes=5000-".
            builder.addHeader("RANGE", "bytes=" + newPoint + "-");
            Request request = builder.build();

            // A new client is built on every start.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            call = okHttpClient.newCall(request);
        } catch ( Exception e ) {
            // Setup errors such as directory or temp-file creation are reported as failures and no
            // request is sent.
            callFailed(e);
            return;
        }
        try {
            // Hands the response to onResponse or onFailure on OkHttp's worker thread.
            call.enqueue(this);
        } catch ( Exception e ) {
            callFailed(e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) {

        // The do-while(false) lets each failure or shortcut case break out to the end of the
        // method.
        do {
            if ( !(response.isSuccessful()) ) {
                callFailed(new HttpException(response.code(), response.message()));
                break;
            }

            ResponseBody body = response.body();
            if ( body == null ) {
                callFailed(new DownloadException("response.body() is null"));
                break;
            }

            // Without 206 the server ignored Range and sends the whole file from the start.
            if ( response.code() != HttpURLConnection.HTTP_PARTIAL ) {
                startsPoint = 0;
            }
            long contentLength = body.contentLength();
            // For a 206 reply with 3000 bytes after offset 5000, the total is 8000; for a plain
            // 200 the offset is 0, so the total equals the content length.
            long newTotalLength = contentLength + startsPoint;
            LogUtils.e("download", "onResponse=length=" + contentLength);
            // An empty body means nothing is left to fetch, so the temp file is promoted as it is.
            if ( contentLength == 0 ) {
                boolean renameTo = tmpFile.renameTo(dstFile);
                if ( renameTo ) {
                    callCompleted();
                } else {
                    callFailed(new DownloadException(new StringBuilder("file rename error:").append(tmpFile).append(",toName=").append(dstFile).toString()));
                }
                break;
            }

            //下面开始获取流，进行文件下载并保存到指定的目录
            InputStream is = null;
            InputStream bis = null;
            RandomAccessFile file = null;
            try {
                is = response.body().byteStream();// 获取返回数据流
                bis = new BufferedInputStream(is);
                //创建要保存的文件
                file = new RandomAccessFile(tmpFile, "rwd");
                //定位
                file.setLength(startsPoint);
                file.seek(startsPoint);

                byte[] data = new byte[KB * 2];
                long loadedLength = startsPoint;
                final int endCode = -1;//文件下载结束
                int read;
                while ( (read = bis.read(data)) != endCode ) {
                    file.write(data, 0, read);
                    loadedLength += read;
                    // Checked after each chunk is written, so data already received stays in the
                    // temp file for a later resume; the finally block still closes everything.
                    if ( this.canceled ) {
                        callCanceled();
                        return;
                    }
                    LogUtils.e("download", "loadedLength=" + loadedLength);
                    callProgress(loadedLength, newTotalLength);
                }
                // The destination appears only after the whole stream is written, so an existing
                // destination always means a finished download.
                boolean renameTo = tmpFile.renameTo(dstFile);
                if ( renameTo ) {
                    callCompleted();
                } else {
                    callFailed(new DownloadException("file 1 rename error:" + tmpFile + ",toName=" + dstFile));
                }
                break;
            } catch ( Exception e ) {
                callFailed(e);
            } finally {
                close(is);
                close(bis);
                close(file);
                close(response.body());
                close(response);
            }
        } while ( false );
    }
}
