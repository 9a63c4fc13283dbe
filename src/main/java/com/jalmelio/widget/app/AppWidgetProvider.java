/*
 * Runs a home-screen widget with two tappable views. onUpdate gives each view a broadcast
 * PendingIntent that sends a click action back to this same provider, with the view's resource id
 * encoded in the intent data. onReceive reads that id back, launches the matching target through
 * IntentUtils, then re-attaches both click intents and pushes the layout to every instance of this
 * provider. The action string built in createClickIntent and the one tested in onReceive must
 * match exactly, or clicks are ignored.
 */
package com.jalmelio.widget.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.widget.main.R;

import com.jalmelio.widget.utils.IntentUtils;

public class AppWidgetProvider extends android.appwidget.AppWidgetProvider {

    /**
     * 创建PendingIntent
     */
    public final PendingIntent createClickIntent(Context context, int clickID) {
        Intent clickIntent = new Intent();
        clickIntent.setClass(context, AppWidgetProvider.class);
        clickIntent.setAction("com.jalmelio.widget.action.CLICK");
        // Putting the id in the data URI makes the two views' intents differ, so PendingIntent
        // keeps them apart. For example, an id of 2131230900 becomes "id:2131230900", and
        // onReceive parses the part after the colon back to the same int.
        clickIntent.setData(Uri.parse("id:" + clickID));
        // Both views use request code 0, so only their differing data keeps the two PendingIntents
        // separate.
        return PendingIntent.getBroadcast(context, 0, clickIntent, 0);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (action.equals("com.jalmelio.widget.action.CLICK")) {
            // The click intents are rebuilt on each click because the updateAppWidget call below
            // replaces the whole layout, which would otherwise leave the views with no click
            // handlers.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_app);
            views.setOnClickPendingIntent(R.id.tv_app01, createClickIntent(context, R.id.tv_app01));
            views.setOnClickPendingIntent(R.id.tv_app02, createClickIntent(context, R.id.tv_app02));

            Uri data = intent.getData();
            // -1 matches neither view id, so an intent without data launches nothing but still
            // refreshes the widget.
            int clickId = -1;
            if (data != null) {
                String schemeSpecificPart = data.getSchemeSpecificPart();
                // parseInt throws NumberFormatException when the data was not built by
                // createClickIntent.
                clickId = Integer.parseInt(schemeSpecificPart);
            }
            if (clickId == R.id.tv_app01) {
                IntentUtils.intentApp(context,"com.tencent.mm");
            }
            if (clickId == R.id.tv_app02) {
                // The second view runs IntentUtils.intentPaper first and then launches a fixed
                // package.
                IntentUtils.intentPaper(context);
                IntentUtils.intentApp(context,"com.taobao.taobao");
            }


            // Updating by ComponentName applies these views to every instance of this provider,
            // not only the one that was tapped.
            ComponentName thisWidget = new ComponentName(context, AppWidgetProvider.class);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // 更新所有的Widget
            appWidgetManager.updateAppWidget(thisWidget, views);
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
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout_app);
        //为控件添加单击事件
        views.setOnClickPendingIntent(R.id.tv_app01, createClickIntent(context, R.id.tv_app01));
        views.setOnClickPendingIntent(R.id.tv_app02, createClickIntent(context, R.id.tv_app02));
        // Sends the layout and its click handlers to each widget id in this update.
        appWidgetManager.updateAppWidget(appWidgetIds, views);
    }
}
