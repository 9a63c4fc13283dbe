/*
 * Long-running service that keeps the combined widget current. onCreate registers two receivers on
 * one filter covering time tick, time change, date change and battery change. Each broadcast saves
 * a battery percentage through WallpaperUtils2 and calls updateWidgets. updateWidgets reapplies
 * the theme and posts data only when at least one CombinedWidgetProvider instance exists and the
 * screen is interactive. onDestroy unregisters both receivers.
 */
package com.jalmelio.widget.combined;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import app.widget.theme2.ThemeTypeResolver;
import app.wallpaper.util.WallpaperUtils2;

import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.WidgetSpf;

import java.util.Arrays;
import java.util.Objects;

public class TimeClockService extends Service {
    private static final String TAG = "widget-log";
    /**
     * Assigned in onCreate before either receiver is registered, because updateWidgets
     * dereferences it on every broadcast.
     */
    public AppWidgetManager appWidgetManager;
    /**
     * Handles every action in the filter the same way: it refreshes the widgets first and then
     * records the battery level.
     */
    public BroadcastReceiver clockReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtils.e(TAG, "onReceive == action=" + action);
            updateWidgets(context);

            //设置电量
            BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
            int electricity  = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            android.util.Log.i("doublepww","=======setText===电量变化================"+electricity);
            WallpaperUtils2.saveWidgetQuality(electricity);

        }
    };

    public BatteryReceiver batteryReceiver;

    private void updateWidgets(Context context) {
        // Asks the system for the live ids of CombinedWidgetProvider instead of using that
        // provider's static table.
        ComponentName componentName = new ComponentName(TimeClockService.this, CombinedWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        boolean isInteractive = powerManager.isInteractive();
        LogUtils.e(TAG, "onReceive == appWidgetIds=" + Arrays.toString(appWidgetIds) + ","
                + "isInteractive=" + isInteractive);
        // Does nothing when no widget is placed or the screen is not interactive, so the
        // per-minute time ticks cost little while the screen is off.
        if (appWidgetIds != null && appWidgetIds.length > 0 && isInteractive) {
            Log.i("doublepww1", "========CombinedWidgetProvider===========" + appWidgetIds.length);
            ThemeTypeResolver.instance.applyCurrentTheme(getApplicationContext());
            CommUtil.postData(context);
        }
    }

    /**
     * Reacts only to battery-change broadcasts and takes the level from the intent extras.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.requireNonNull(intent.getAction()).equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                android.util.Log.i("doublepww","=======level======"+ level +"=====scale===="+scale);

                // Converts level and scale to a percentage with integer division. For example,
                // level 45 of scale 50 gives 4500 / 50 = 90. When the extras are missing, the
                // defaults give 0 / 100 = 0.
                int intScale = (level * 100) / scale;
                android.util.Log.i("doublepww","=======setText===电量==="+intScale+"%");
                WallpaperUtils2.saveWidgetQuality(intScale);
                updateWidgets(context);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appWidgetManager = AppWidgetManager.getInstance(this);
        LogUtils.e("--TimeUpdateService created--");
        // Records the service's creation time as the countdown start through WidgetSpf.
        WidgetSpf.setCountdown(this, System.currentTimeMillis());
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, which is why
        // registration happens here and not in the manifest.
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Both receivers share this filter, so a single battery change reaches both and calls
        // updateWidgets twice.
        registerReceiver(clockReceiver, filter);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, filter);
        //获取电量
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        int electricity  = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Log.i("doublepww", "batteryManager=======battery======"+electricity);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(clockReceiver);
        // batteryReceiver is null only if onCreate stopped before creating it.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("--TimeUpdateService started--");
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, and it is not used here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // The service can only be started, not bound.
        return null;
    }
}
