/*
 * Keeps a widget's digit images current while the service runs. A provider fills the static
 * context, views and manager, then starts the service. Creation records the current time as the
 * day-count baseline and registers for minute ticks and clock changes. Each start and each
 * broadcast runs updateUI, which turns digit characters into blue drawables and pushes the views
 * to the provider that owns the layout.
 */
package com.jalmelio.widget.time;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.drawable.DrawableIds2;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;

import com.jalmelio.widget.full.FullScreenWidgetProvider;
import com.jalmelio.widget.utils.LogUtils;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.WidgetSpf;

import java.util.Date;

public class TimeUpdateService extends Service {
    /**
     * updateUI reads these three without null checks, so they must be assigned before the service
     * starts; whichever assignment came last decides which layout and provider are redrawn.
     */
    public static Context context;
    public static RemoteViews remoteViews;
    public static AppWidgetManager appWidgetManager;

    public int[] timeViewIds = {
            ViewIds.iv_hour01,
            ViewIds.iv_hour02,
            ViewIds.iv_minute01,
            ViewIds.iv_minute02
    };

    public int[] dateViewIds = {
            ViewIds.iv_month01,
            ViewIds.iv_month02,
            ViewIds.iv_day01,
            ViewIds.iv_day02
    };

    /**
     * Indexed by digit value, so entry 0 is the zero image and entry 9 the nine image; every
     * lookup below subtracts '0' from a character to get the index.
     */
    public static int[] digitResIds = {
            DrawableIds2.widget_time_blue_zero,
            DrawableIds2.widget_time_blue_one,
            DrawableIds2.widget_time_blue_two,
            DrawableIds2.widget_time_blue_three,
            DrawableIds2.widget_time_blue_four,
            DrawableIds2.widget_time_blue_five,
            DrawableIds2.widget_time_blue_six,
            DrawableIds2.widget_time_blue_seven,
            DrawableIds2.widget_time_blue_eight,
            DrawableIds2.widget_time_blue_nine
    };

    /**
     * 5个倒数天数的id
     */
    public int[] countdownViewIds = {
            ViewIds.iv_countdown01, ViewIds.iv_countdown02, ViewIds.iv_countdown03, ViewIds.iv_countdown04, ViewIds.iv_countdown05
    };
    public BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TimeUpdateService.onTimeChanged(TimeUpdateService.this);//更新UI
        }
    };

    public TimeUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.e("--TimeUpdateService created--");
        // Every creation resets the baseline to now, so the day count starts again from zero
        // whenever the service is recreated.
        WidgetSpf.setCountdown(TimeUpdateService.this, System.currentTimeMillis());
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);// 每分钟变化
        filter.addAction(Intent.ACTION_TIME_CHANGED);// 设置了系统时间
        // Registered here and unregistered in onDestroy, so ticks arrive only while the service
        // exists.
        registerReceiver(timeReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(timeReceiver);//取消广播
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("--TimeUpdateService started--");
        // Drawing at once means the widget does not wait up to a minute for the first tick.
        updateUI();//更新UI
        // Not recreated after the process is killed: the static fields are set again only by the
        // providers, which start the service themselves.
        return START_NOT_STICKY;
    }

    /**
     * 更新UI
     */
    public final void updateUI() {
        String date = SimpleDateUtils.getmd(new Date());
        String time = SimpleDateUtils.gethms(new Date());
        LogUtils.e("--TimeUpdateService--updateUI--date=" + date);
        LogUtils.e("--TimeUpdateService--updateUI--time=" + time);

        // 更新时间方块的显示
        for (int i = 0; i < timeViewIds.length; i++) {
            // Each of the first four characters must be a digit, or the index leaves digitResIds;
            // a string starting 0930 picks the images for 0, 9, 3 and 0.
            int position = time.charAt(i) - '0';
            remoteViews.setImageViewResource(timeViewIds[i], digitResIds[position]);
        }

        // 更新日期方块的显示
        for (int i = 0; i < dateViewIds.length; i++) {
            int position = date.charAt(i) - '0';
            remoteViews.setImageViewResource(dateViewIds[i], digitResIds[position]);
        }

        //更新倒数天数的显示
        long countDown = (System.currentTimeMillis() - WidgetSpf.getCountdown(TimeUpdateService.this)) / (1000 * 60 * 60 * 24);
        LogUtils.e("--TimeUpdateService--updateUI--countDown=" + countDown);
        // countDown is whole days since the baseline, truncated: 3 days and 5 hours gives 3, and
        // under one day the text becomes 123. Digits fill countdownViewIds from the first slot, so
        // "3" sets only the first slot and the rest keep their earlier images.
        String countDownText = String.valueOf(countDown < 1 ? 123 : countDown);
        if (!TextUtils.isEmpty(countDownText)) {
            for (int i = 0; i < countDownText.length(); i++) {
                int position = countDownText.charAt(i) - '0';
                remoteViews.setImageViewResource(countdownViewIds[i], digitResIds[position]);
            }
        }

        // 更新Widget上的显示
        ComponentName componentName;
        // The update targets the provider whose layout the views carry: the time widget or the full-screen one.
        componentName = new ComponentName(context, remoteViews.getLayoutId() == EditorLayouts.widget_layout_time ? TimeWidgetProvider.class : FullScreenWidgetProvider.class);
        // Updating by ComponentName sends the same views to every placed instance of that
        // provider.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    /**
     * 调用此方法更新UI
     */
    public static void onTimeChanged(TimeUpdateService service) {
        service.updateUI();
    }
}
