/*
 * Wraps an OkHttp response so its body can be read while the number of bytes read is counted. The
 * content type and length come straight from the original body. Only the stream returned by source
 * is wrapped, and the counter lives inside that stream.
 */
package com.jalmelio.widget.utils.downloader;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包装原始响应体并统计已读取的字节数.
 *
 */
public class DownloadResponseBody extends ResponseBody {

    public DownloadTask.DownloadCallback callBack;
    public Response originalResponse;
    public long oldPoint = 0L;

    public DownloadResponseBody(Response originalResponse, long oldPoint,
                                DownloadTask.DownloadCallback callBack) {
        this.originalResponse = originalResponse;
        this.callBack = callBack;
        this.oldPoint = oldPoint;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Each call builds a new buffered wrapper, so each returned source has its own counter
        // starting at zero.
        return Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
            public long bytesRead = 0L;

            @Override public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // End of stream returns -1, which is added as 0 so the count equals the bytes
                // actually delivered.
                bytesRead += read == -1 ? 0 : read;
                return read;
            }
        });
    }
}
