// Stand-in for the Pangle ad image (com.bytedance.sdk.openadsdk.TTImage): its url is a local PNG path.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public final String url;

    public TTImage(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return url;
    }
}
