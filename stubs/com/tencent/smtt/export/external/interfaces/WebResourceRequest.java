// Stand-in for the X5 WebView's request (com.tencent.smtt.export.external.interfaces.WebResourceRequest).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
