// Stand-in for the X5 WebView's response (com.tencent.smtt.export.external.interfaces.WebResourceResponse):
// an android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }

    public WebResourceResponse(String mimeType, String encoding, int status, String reason,
                               Map<String, String> headers, InputStream data) {
        super(mimeType, encoding, status, reason, headers, data);
    }
}
