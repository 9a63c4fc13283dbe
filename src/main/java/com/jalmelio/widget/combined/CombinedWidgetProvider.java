/*
 * Widget provider for the combined widget. On each update it posts data through CommUtil, records
 * the given widget ids in a shared static table, reapplies the current theme, and starts
 * TimeClockService to keep the widget refreshed. onDeleted removes ids from the same table, and
 * onDisabled writes a widget type value through WidgetPreference. The remaining callbacks only
 * log.
 */
package com.jalmelio.widget.combined;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseIntArray;

import app.widget.theme.ThemeType;
import app.widget.theme2.ThemeTypeResolver;

import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.WidgetPreference;

import java.util.Arrays;

public class CombinedWidgetProvider extends AppWidgetProvider {

    private static final String TAG = "widget-log";

    /**
     * Maps each widget id to itself, so it works as a set of the ids seen in onUpdate. Being
     * static, it lasts only as long as the process.
     */
    public static SparseIntArray widgetIds = new SparseIntArray();

    /**
     * called when this widget is added to somewhere for the first time.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        LogUtils.d(TAG, "CombinedWidgetProvider onEnabled=");
    }

    /**
     * called when this widget is removed from somewhere.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        LogUtils.d(TAG, "CombinedWidgetProvider onDisabled");
        // Stores 1 only when ThemeType.TYPE_A equals TYPE_B, and 0 otherwise.
        int widgetType = ThemeType.TYPE_A == ThemeType.TYPE_B ? 1 : 0;
        WidgetPreference.getInstance().putInt("current_appliedtheme_widget_type", widgetType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        LogUtils.e(TAG, "CombinedWidgetProvider onReceive intent=" + intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        LogUtils.e(TAG, "CombinedWidgetProvider onUpdate=" + Arrays.toString(appWidgetIds));
        CommUtil.postData(context);
        // A null id array skips recording, but the theme and the service still run.
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                widgetIds.put(appWidgetId, appWidgetId);
            }
        }

        ThemeTypeResolver.instance.applyCurrentTheme(context);

        // startService can throw, for example when the system does not let the app start a service
        // at that moment. The exception is caught and logged so the update callback completes.
        try {
            context.startService(new Intent(context, TimeClockService.class));
        } catch (Exception e) {
            Log.e("widget-log", "error=" + Log.getStackTraceString(e));
        }
    }


    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        LogUtils.d(TAG, "CombinedWidgetProvider onDeleted=" + Arrays.toString(appWidgetIds));
        if (appWidgetIds != null) {
            for (int appWidgetId : appWidgetIds) {
                // SparseIntArray.delete ignores ids that are not present, so deleting an id never
                // seen in onUpdate does no harm.
                widgetIds.delete(appWidgetId);
            }
        }
    }

}
