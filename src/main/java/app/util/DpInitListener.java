/*
 * Logs the SDK initialisation result at error level under the DPHolder tag; the holder passed in
 * is not kept.
 */
package app.util;

import android.util.Log;

import com.bytedance.sdk.dp.DPSdkConfig;

/**
 * SDK 初始化结果回调
 */
public class DpInitListener implements DPSdkConfig.InitListener {

    public DpInitListener(DpHolder holder) {
    }

    @Override
    public void onInitComplete(boolean b) {
        Log.e("DPHolder", "======init result=" + b);
    }
}
