// Stand-in for the content SDK entry (com.bytedance.sdk.dp.DPSdk): no network; init reports success on
// the main Looper, factory() makes the placeholder grid widget.
package com.bytedance.sdk.dp;

import android.content.Context;

import sdkstub.Placeholder;

public class DPSdk {
    public static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();
    public static boolean inited;

    public static void init(Context context, String settingsFile, final DPSdkConfig config) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                inited = true;
                if (config != null && config.initListener != null) config.initListener.onInitComplete(true);
            }
        });
    }

    public static IDPWidgetFactory factory() {
        return FACTORY;
    }
}
