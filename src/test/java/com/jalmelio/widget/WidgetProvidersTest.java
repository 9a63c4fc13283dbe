package com.jalmelio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.drawable.DrawableIds2;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.wallpaper.util.WallpaperUtils2;
import app.widget.theme2.WidgetThemeApplier;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.combined.TimeClockService;
import com.jalmelio.widget.full.FullScreenWidgetProvider;
import com.jalmelio.widget.time.TimeUpdateService;
import com.jalmelio.widget.time.TimeWidgetProvider;
import com.jalmelio.widget.utils.SimpleDateUtils;
import com.jalmelio.widget.utils.WidgetPreference;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.Await;

/** Each provider's update draws its RemoteViews into the placed widget. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WidgetProvidersTest {
    Application app;
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WidgetPreference.instance = null;
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    static boolean drawn(View widget, int id) {
        return ((ImageView) widget.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void combinedWidgetDrawsTheBuiltInThemeOfEachType() {
        int id = widgets.createWidget(CombinedWidgetProvider.class, EditorLayouts.widget_content_layout);
        Await.until("the widget drawn", () -> !WidgetThemeApplier.isApplying && drawn(widgets.getViewFor(id), ViewIds.w_row4_bg));
        View a = widgets.getViewFor(id);
        for (int view : new int[]{ViewIds.time_bg, ViewIds.iv_hour01, ViewIds.iv_week, ViewIds.w_row2_n1_icon, ViewIds.w_row3_n4_icon, ViewIds.iv_countdown01}) {
            assertTrue(drawn(a, view));
        }
        assertEquals("倒数日", ((TextView) a.findViewById(ViewIds.tv_countdown01)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.widget_tip).getVisibility());

        // type B is drawn once it is the applied type; its battery part shows the saved level
        WidgetPreference.getInstance().putInt("current_appliedtheme_widget_type", 1);
        WallpaperUtils2.saveWidgetQuality(57);
        new CombinedWidgetProvider().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        Await.until("the widget drawn", () -> !WidgetThemeApplier.isApplying && widgets.getViewFor(id).findViewById(ViewIds.iv_year04) != null && drawn(widgets.getViewFor(id), ViewIds.iv_year04));
        View b = widgets.getViewFor(id);
        assertTrue(drawn(b, ViewIds.w_row2_n2_quantity_bg) && drawn(b, ViewIds.iv_qualitydown02) && drawn(b, ViewIds.w_row2_n4_icon));
        assertEquals(View.GONE, b.findViewById(ViewIds.iv_qualitydown03).getVisibility());
    }

    @Test
    public void timeAndFullScreenWidgetsShowTheClockDigits() {
        String time = SimpleDateUtils.gethms(new Date());
        int[] digits = {DrawableIds2.widget_time_blue_zero, DrawableIds2.widget_time_blue_one, DrawableIds2.widget_time_blue_two,
                DrawableIds2.widget_time_blue_three, DrawableIds2.widget_time_blue_four, DrawableIds2.widget_time_blue_five};
        int timeId = widgets.createWidget(TimeWidgetProvider.class, EditorLayouts.widget_layout_time);
        Robolectric.buildService(TimeUpdateService.class).create().startCommand(0, 1);
        ImageView hour = widgets.getViewFor(timeId).findViewById(ViewIds.iv_hour01);
        assertEquals(digits[time.charAt(0) - '0'], shadowOf(hour.getDrawable()).getCreatedFromResId());
        // The date slots show the month, not the year.
        ImageView month = widgets.getViewFor(timeId).findViewById(ViewIds.iv_month01);
        assertEquals(digits[SimpleDateUtils.getmd(new Date()).charAt(0) - '0'], shadowOf(month.getDrawable()).getCreatedFromResId());

        int fullId = widgets.createWidget(FullScreenWidgetProvider.class, EditorLayouts.widget_layout_full_screen);
        Robolectric.buildService(TimeUpdateService.class).create().startCommand(0, 2);
        View full = widgets.getViewFor(fullId);
        assertEquals(digits[time.charAt(0) - '0'], shadowOf(((ImageView) full.findViewById(ViewIds.iv_hour01)).getDrawable()).getCreatedFromResId());
        // The day count reads from the left: under a day it shows 123.
        for (View widget : new View[]{widgets.getViewFor(timeId), full}) {
            ViewGroup count = (ViewGroup) widget.findViewById(ViewIds.iv_countdown01).getParent();
            for (int i = 0; i < 3; i++) assertEquals(digits[i + 1], shadowOf(((ImageView) count.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void appAndTimeWidgetTapsOpenTheirAppEachTime() {
        // A launcher lays the views out anew on each update, so a tap's redraw must keep the taps.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int id = widgets.createWidget(com.jalmelio.widget.app.AppWidgetProvider.class, R.layout.widget_layout_app);
        android.content.ComponentName wechat = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        int timeId = widgets.createWidget(TimeWidgetProvider.class, EditorLayouts.widget_layout_time);
        Robolectric.buildService(TimeUpdateService.class).create().startCommand(0, 1);
        for (int tap = 0; tap < 2; tap++) {
            widgets.getViewFor(id).findViewById(R.id.tv_app01).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("com.tencent.mm", opened.getComponent().getPackageName());

            widgets.getViewFor(timeId).findViewById(ViewIds.ll_date).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(app).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
            assertTrue(drawn(widgets.getViewFor(timeId), ViewIds.iv_hour01));
        }
    }

    @Test
    public void clockServiceSavesTheBatteryLevelAsAPercentage() {
        Robolectric.buildService(TimeClockService.class).create();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50);
        app.sendBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, WidgetPreference.getInstance().getInt("applied_widget_typeb_quality", 0));
    }
}
