// Stand-in for the content SDK's ad callbacks (com.bytedance.sdk.dp.IDPAdListener): all optional.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdShow(Map<String, Object> map) {
    }

    public void onDPAdClicked(Map<String, Object> map) {
    }
}
