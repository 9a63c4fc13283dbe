package com.jalmelio.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmelio.widget.utils.LogUtils;

/**
 * Called back by the launcher once the pinned combined widget is placed; tells the open editor,
 * which then saves and applies its theme.
 */
public class RequestPinAppWidgetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("RequestPinAppWidgetReceiver--onReceive");
        Intent added = new Intent(WidgetEditorActivity.BROADCAST_ACTION);
        added.setPackage(context.getPackageName());
        context.sendBroadcast(added);
    }
}
