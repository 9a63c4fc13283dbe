/*
 * App widget provider for the full-screen layout. onUpdate builds the views, gives four click
 * areas a PendingIntent that comes back to this provider with the CLICK action, and hands the
 * views to TimeUpdateService to keep the time shown. onReceive turns each click into a launch
 * elsewhere by reading the clicked view id from the intent's data. The id has to arrive as a
 * decimal number in the data URI's scheme-specific part, because onReceive parses it from there.
 * The service is started on every update and stopped in onDisabled.
 */
package com.jalmelio.widget.full;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.widget.RemoteViews;

import app.drawable.DrawableIds2;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;

import com.jalmelio.widget.time.TimeUpdateService;
import com.jalmelio.widget.utils.IntentUtils;
import com.jalmelio.widget.utils.LogUtils;

/**
 * 点击事件和时间更新
 */

public class FullScreenWidgetProvider extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // This runs for every deleted instance; the time service is stopped in onDisabled once
        // no instance of this widget remains.
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Stops the service that each onUpdate starts; no other method in this class stops it.
        context.stopService(new Intent(context, TimeUpdateService.class));
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Only the CLICK action is handled here; every other broadcast, including the standard
        // update, is left to the superclass.
        if (action.equals("com.jalmelio.widget.action.CLICK")) {
            Uri d = intent.getData();
            // -1 stays when the intent carries no data; otherwise the scheme-specific part, for
            // example "123" for a click on a view with id 123, is parsed back to that view id.
            int id = -1;
            if (d != null) {
                String data = d.getSchemeSpecificPart();
                id = Integer.parseInt(data);
            }
            if (id == ViewIds.ll_time) {
                LogUtils.e("ll_time");
                IntentUtils.intentAppSystem(context, AlarmClock.ACTION_SET_ALARM);
            } else if (id == ViewIds.ll_date) {
                LogUtils.e("ll_date");
                IntentUtils.intentCalendar(context);
            } else if (id == ViewIds.tv_app01) {
                LogUtils.e("tv_app01");
                IntentUtils.intentApp(context, "com.tencent.mm");
            } else if (id == ViewIds.tv_app02) {
                LogUtils.e("tv_app02");
                // This branch makes two launches in a row: intentPaper first, then the fixed
                // package name.
                IntentUtils.intentPaper(context);
                IntentUtils.intentApp(context, "com.taobao.taobao");
            }
            // No redraw: the placed instances keep their click intents and time data.
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // One RemoteViews serves all the ids in appWidgetIds, and it is not applied to them in
        // this method.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), EditorLayouts.widget_layout_full_screen);
        //时间冒号图标
        remoteViews.setImageViewResource(ViewIds.iv_colon_time, DrawableIds2.widget_time_blue_colon);
        //跳转到闹钟
        PendingIntent pendingTime = IntentUtils.getPendingIntent(context, ViewIds.ll_time, FullScreenWidgetProvider.class, "com.jalmelio.widget.action.CLICK");
        remoteViews.setOnClickPendingIntent(ViewIds.ll_time, pendingTime);
        //跳转到系统日历
        PendingIntent pendingData = IntentUtils.getPendingIntent(context, ViewIds.ll_date, FullScreenWidgetProvider.class, "com.jalmelio.widget.action.CLICK");
        remoteViews.setOnClickPendingIntent(ViewIds.ll_date, pendingData);
        //跳转到微信
        PendingIntent pendingApp01 = IntentUtils.getPendingIntent(context, ViewIds.tv_app01, FullScreenWidgetProvider.class, "com.jalmelio.widget.action.CLICK");
        remoteViews.setOnClickPendingIntent(ViewIds.tv_app01, pendingApp01);
        //跳转到淘宝
        PendingIntent pendingApp02 = IntentUtils.getPendingIntent(context, ViewIds.tv_app02, FullScreenWidgetProvider.class, "com.jalmelio.widget.action.CLICK");
        remoteViews.setOnClickPendingIntent(ViewIds.tv_app02, pendingApp02);
        //更新时间数据
        TimeUpdateService.appWidgetManager = appWidgetManager;
        TimeUpdateService.context = context;
        TimeUpdateService.remoteViews = remoteViews;
        Intent i = new Intent(context, TimeUpdateService.class);
        context.startService(i);
    }

}
