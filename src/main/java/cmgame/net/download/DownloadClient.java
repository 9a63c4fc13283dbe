/*
 * Downloads a URL to a file with OkHttp and reports through a DownloadListener: progress
 * percentages, the finished file with its byte count and timings, or an error. downloadFile
 * enqueues the request. A 200 response is streamed to disk by onDownloadSuccess on OkHttp's
 * callback thread, while any other response or a network failure becomes onError. The callback
 * parameter is typed as the empty DownloadCallback interface but is cast to DownloadListener
 * wherever it is used, so callers must pass a DownloadListener.
 */
package cmgame.net.download;

import android.util.Log;

import app.webview.DownloadListener;

import com.cmcm.cmgame.utils.FirstPacketManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class DownloadClient {

    public final OkHttpClient client;

    public interface DownloadCallback {}

    public DownloadClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect times out after 10 seconds and each read after 20; no overall call timeout is
        // set here.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        client = builder.build();
    }

    public void downloadFile(final String url, final String folder, final String filename, final DownloadCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Connection", "Keep-Alive");
        // Identity encoding keeps the body uncompressed, so contentLength matches the bytes
        // written and the progress percentage lines up.
        builder.addHeader("Accept-Encoding", "identity");
        builder.url(url);
        Request request = builder.build();
        Call call = this.client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success. The second onError argument is 0 for an HTTP
                // error, -1 for a network failure and the bytes written so far for a stream error.
                if (response.code() == 200) {
                    DownloadClient downloadClient = DownloadClient.this;
                    downloadClient.onDownloadSuccess(response, folder, filename, callback);
                    return;
                }
                Log.e("gamesdk_DownloadUtil", "onResponse: code= " + response.code());
                if (callback != null) {
                    ((DownloadListener) callback).onError(new Exception(response.message()), 0L, "onResponse => CODE:" + response.code());
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                DownloadCallback downloadCallback = callback;
                if (downloadCallback != null) {
                    ((DownloadListener) downloadCallback).onError(e, -1L, "onFailure => ERROR:" + e.getMessage());
                }
            }
        });
    }

    private void onDownloadSuccess(Response response, String folder, String filename, DownloadCallback callback) throws IOException {
        long current = 0L;
        long total = 0L;
        long downloadTime = 0L;
        long writeTime = 0L;
        byte[] buf = new byte[4096];
        int len = 0;
        int previousProgress = -1;
        int progress = 0;

        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            dir.createNewFile();
        }

        String path = dir.getAbsolutePath();
        File file = new File(path, filename);

        try (InputStream is = response.body().byteStream();
             OutputStream os = new FileOutputStream(file)) {
            // Used only to compute the progress percentage.
            long contentLength = response.body().contentLength();
            while (true) {
                long startTime1 = System.currentTimeMillis();
                len = is.read(buf);
                // downloadTime sums only the milliseconds spent in read, and writeTime only those
                // spent in write; both go to onFinish as strings.
                downloadTime = downloadTime + (System.currentTimeMillis() - startTime1);
                if (len == -1) {
                    os.flush();
                    if (callback != null) {
                        String downloadTimeStr = String.valueOf(downloadTime);
                        String writeTimeStr = String.valueOf(writeTime);
                        ((DownloadListener) callback).onFinish(file, total, downloadTimeStr, writeTimeStr);
                    }
                    return;
                }

                long startTime2 = System.currentTimeMillis();

                os.write(buf, 0, len);
                writeTime += System.currentTimeMillis() - startTime2;

                current += (long) len;
                total += (long) len;
                // Float math keeps current * 100 from overflowing a long. For example, 2,048 of
                // 8,192 bytes gives 25.
                progress = (int) (current * 100.0F / contentLength);
                // report progress only when it changes
                if (callback != null && previousProgress != progress) {
                    previousProgress = progress;
                    DownloadListener callback1 = (DownloadListener) callback;
                    // The progress listener is reached through the DownloadListener's
                    // FirstPacketManager, which must be non-null; a null loadFinishCallback just
                    // skips the report.
                    FirstPacketManager firstPacket = callback1.firstPacketManager;
                    FirstPacketManager.OnLoadFinishCallback loadFinishCallback = firstPacket.loadFinishCallback;

                    if (loadFinishCallback != null) {
                        loadFinishCallback.onProgress(progress);
                    }

                }
            }
        } catch (Exception e) {
            // Read, write and file-open errors are reported with the bytes written so far;
            // try-with-resources closes both streams either way.
            if (callback != null) {
                ((DownloadListener) callback).onError(e, total, "onResponse => ERROR:" + e.getMessage());
            }
        }
    }

}
