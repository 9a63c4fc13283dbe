// Stand-in for the Pangle feed ad (com.bytedance.sdk.openadsdk.TTFeedAd): a placeholder native ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    public TTFeedAd(Context context) {
        super(context);
    }
}
