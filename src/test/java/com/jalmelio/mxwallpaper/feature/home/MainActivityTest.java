package com.jalmelio.mxwallpaper.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.RealTabHost;
import com.jalmelio.mxwallpaper.feature.FeedBackActivity;

import androidx.lifecycle.Lifecycle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** BACK on the main screen asks before leaving: the exit dialog with feedback and exit; HOME and back again. */
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("permission", Context.MODE_PRIVATE)
                .edit().putBoolean("confirmed", true).commit();
    }

    @Test
    public void goesToTheBackgroundAndComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop().restart().start().resume();
        assertEquals(Lifecycle.State.RESUMED, controller.get().getLifecycle().getCurrentState());
    }

    @Test
    public void backShowsTheExitDialogOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        WallpaperDialog dialog = (WallpaperDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("问题反馈", ((Button) dialog.findViewById(R.id.cancel)).getText().toString());
        assertEquals("确认退出", ((Button) dialog.findViewById(R.id.confirm)).getText().toString());

        // A second BACK within three seconds is swallowed without a second dialog.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertSame(dialog, ShadowDialog.getLatestDialog());

        shadowOf(main).clearNextStartedActivities();
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
