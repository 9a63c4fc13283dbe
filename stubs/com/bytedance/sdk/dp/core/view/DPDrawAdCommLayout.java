// Stand-in for the content SDK's ad info bar of a draw (video feed) item
// (com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout): a plain layout that keeps the marquee flag; the
// callers' c() (called on pause) changes nothing here.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DPDrawAdCommLayout extends LinearLayout {
    public boolean marqueeVisible;

    public DPDrawAdCommLayout(Context context) {
        super(context);
    }

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void c() {
    }

    public void setMarqueeVisible(boolean visible) {
        marqueeVisible = visible;
    }
}
