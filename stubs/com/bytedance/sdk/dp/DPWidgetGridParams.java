// Stand-in for the content SDK's grid options (com.bytedance.sdk.dp.DPWidgetGridParams).
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    public String adGridCodeId;
    public String adDrawCodeId;
    public IDPGridListener listener;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams adGridCodeId(String id) {
        adGridCodeId = id;
        return this;
    }

    public DPWidgetGridParams adDrawCodeId(String id) {
        adDrawCodeId = id;
        return this;
    }

    public DPWidgetGridParams listener(IDPGridListener l) {
        listener = l;
        return this;
    }
}
