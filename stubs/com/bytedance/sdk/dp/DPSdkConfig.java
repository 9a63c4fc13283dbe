// Stand-in for the content SDK's set-up options (com.bytedance.sdk.dp.DPSdkConfig): the init listener.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static class Builder {
        public final DPSdkConfig config = new DPSdkConfig();

        public Builder initListener(InitListener l) {
            config.initListener = l;
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
