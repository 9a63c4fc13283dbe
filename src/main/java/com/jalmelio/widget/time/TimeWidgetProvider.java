/*
 * Draws the time widget's fixed parts and hands digit drawing to TimeUpdateService. onUpdate
 * builds the time layout with its colon image and click intents on the time and date areas, stores
 * the views and manager in the service's static fields, then starts the service. onReceive turns a
 * click on the time area into an alarm-setting intent and a click on the date area into a calendar
 * launch; onDisabled stops the service.
 */
package com.jalmelio.widget.time;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.drawable.DrawableIds2;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;

import com.jalmelio.widget.utils.IntentUtils;
import com.jalmelio.widget.utils.LogUtils;

public class TimeWidgetProvider extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        //停止服务
        Intent intent = new Intent(context, TimeUpdateService.class);
        // Stopping the service also unregisters its time receiver in onDestroy, so the per-minute
        // redraws end. onDisabled runs once no instance of this widget remains.
        context.stopService(intent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] appWidgetIds) {
        super.onRestored(context, oldWidgetIds, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 创建远程 Views
        RemoteViews widgetView;
        // A fresh view set is built on every update and replaces the one the service held, so the
        // digits are drawn again by the service's first updateUI.
        widgetView = new RemoteViews(context.getPackageName(), EditorLayouts.widget_layout_time);
        widgetView.setImageViewResource(ViewIds.iv_colon_time, DrawableIds2.widget_time_blue_colon);
        widgetView.setOnClickPendingIntent(ViewIds.ll_time,
                IntentUtils.getPendingIntent(context, ViewIds.ll_time, TimeWidgetProvider.class, "com.jalmelio.widget.action.CLICK"));
        widgetView.setOnClickPendingIntent(ViewIds.ll_date,
                IntentUtils.getPendingIntent(context, ViewIds.ll_date, TimeWidgetProvider.class, "com.jalmelio.widget.action.CLICK"));
        // Must run before startService, because onStartCommand calls updateUI, which reads these
        // fields at once.
        TimeUpdateService.appWidgetManager = appWidgetManager;
        TimeUpdateService.context = context;
        TimeUpdateService.remoteViews = widgetView;
        // 启动一个本地Service更新Widget
        context.startService(new Intent(context, TimeUpdateService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Both click intents use this one action; the view id in the intent data tells them apart.
        if (intent.getAction().equals("com.jalmelio.widget.action.CLICK")) {
            Uri data = intent.getData();
            int viewId = -1;
            // The scheme-specific part must be a whole number or parseInt throws; with no data,
            // viewId stays -1, matches neither area, and nothing is launched.
            if (data != null) viewId = Integer.parseInt(data.getSchemeSpecificPart());
            if (viewId == ViewIds.ll_time) {
                LogUtils.e("ll_time");
                //闹钟
                IntentUtils.intentAppSystem(context, "android.intent.action.SET_ALARM");
            } else if (viewId == ViewIds.ll_date) {
                LogUtils.e("ll_date");
                // 日历
                IntentUtils.intentCalendar(context);
            }
            // No redraw: the placed instances keep their click intents, colon and digits.
        }
        super.onReceive(context, intent);
    }
}
