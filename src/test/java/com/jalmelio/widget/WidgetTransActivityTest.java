package com.jalmelio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.widget.theme2.WidgetThemeApplier;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.widget.combined.CombinedWidgetProvider;
import com.jalmelio.widget.intent.WidgetTransActivity;
import com.jalmelio.widget.utils.CommUtil;
import com.jalmelio.widget.utils.WidgetPreference;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import stubserver.Await;

/** Widget taps go through WidgetTransActivity: guide tip, category apps, missing apps. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WidgetTransActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        WidgetPreference.instance = null;
    }

    Intent tap(String tag) {
        return new Intent(app, WidgetTransActivity.class).putExtra("node_tag_key", tag);
    }

    @Test
    public void categoryTagOpensTheFirstInstalledAppOfThatCategory() {
        ComponentName clock = new ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, new IntentFilter(Intent.ACTION_MAIN));
        WidgetTransActivity relay = Robolectric.buildActivity(WidgetTransActivity.class, tap("same_category_clock")).setup().get();
        assertEquals(clock, shadowOf(relay).getNextStartedActivity().getComponent());
        assertTrue(relay.isFinishing());
    }

    @Test
    public void aNodeWithALinkAndNoTagOpensTheLink() {
        Intent node = new Intent(app, WidgetTransActivity.class).putExtra("node_uri_key", "tel:10086");
        WidgetTransActivity relay = Robolectric.buildActivity(WidgetTransActivity.class, node).setup().get();
        assertEquals("tel:10086", shadowOf(relay).getNextStartedActivity().getDataString());
        assertTrue(relay.isFinishing());
    }

    @Test
    public void tagWithNothingToOpenShowsTheTipThenCloses() {
        WidgetTransActivity relay = Robolectric.buildActivity(WidgetTransActivity.class, tap("com.example.absent")).setup().get();
        ViewGroup decor = (ViewGroup) relay.getWindow().getDecorView();
        ViewGroup tip = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(app.getString(R.string.widget_click_tip), ((TextView) tip.getChildAt(0)).getText().toString());
        assertFalse(relay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void guideTapHidesTheTipOnThePlacedWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CombinedWidgetProvider.class, EditorLayouts.widget_content_layout);
        Await.until("the widget drawn", () -> !WidgetThemeApplier.isApplying);
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(ViewIds.widget_tip).getVisibility());

        Robolectric.buildActivity(WidgetTransActivity.class, new Intent().putExtra("is_guide_click", true)).setup();
        Await.until("the widget redrawn", () -> !WidgetThemeApplier.isApplying);
        assertTrue(CommUtil.hasShowTip(app));
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(ViewIds.widget_tip).getVisibility());
    }
}
