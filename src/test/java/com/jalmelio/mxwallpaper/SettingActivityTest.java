package com.jalmelio.mxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.VideoPreferences;
import app.wallpaper.util.WallpaperUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu's settings entry and the settings list: the voice switch and the version row. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void menuOpensSettingsWhoseVoiceSwitchFlipsTheMute() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(host);
        host.setContentView(anchor);
        WallpaperUtils2.showMenuPopup(anchor);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = settings.findViewById(R.id.listview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        boolean muted = VideoPreferences.getInstance().isPlayMute();
        SettingActivity.SettingViewHolder voice = (SettingActivity.SettingViewHolder) list.findViewHolderForAdapterPosition(0);
        voice.accessory.performClick();
        assertNotEquals(muted, VideoPreferences.getInstance().isPlayMute());

        SettingActivity.SettingViewHolder version = (SettingActivity.SettingViewHolder) list.findViewHolderForAdapterPosition(4);
        assertEquals("当前版本 1.0", ((TextView) version.subtitle).getText().toString());
    }
}
