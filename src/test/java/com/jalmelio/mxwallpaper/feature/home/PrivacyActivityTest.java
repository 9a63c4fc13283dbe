package com.jalmelio.mxwallpaper.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.RealTabHost;
import com.jalmelio.mxwallpaper.WelcomeActivity;
import com.jalmelio.mxwallpaper.feature.PermissionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

/** First start: the consent, then the main screen with its five tabs and the splash on top. */
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void agreeingOpensTheMainScreenWithFiveTabs() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertNotNull(privacy.permissionLayout);
        assertFalse(PermissionLayout.isPermissionConfirmed(privacy));

        privacy.permissionLayout.agreeButton.performClick();
        assertTrue(PermissionLayout.isPermissionConfirmed(privacy));
        assertTrue(privacy.isFinishing());
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(WelcomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        String[] names = {"视频壁纸", "主题壁纸", "部件主题", "指尖特效", "个性视频"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_indicator)).getText().toString());
        }
        // Tab 0 shows its fragment in the content area.
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    @Test
    public void theLinksOpenTermsAndPrivacyAndRefusingLeaves() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.permissionLayout.termsLink.performClick();
        Intent terms = shadowOf(privacy).getNextStartedActivity();
        assertEquals(1, terms.getIntExtra("type", 0));
        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, terms).setup().get();
        assertEquals("用户协议", page.titleView.getText().toString());
        assertEquals(page.url, shadowOf(page.webView).getLastLoadedUrl());
        privacy.permissionLayout.privacyLink.performClick();
        assertEquals(2, shadowOf(privacy).getNextStartedActivity().getIntExtra("type", 0));

        privacy.permissionLayout.refuseButton.performClick();
        assertTrue(privacy.isFinishing());
        assertFalse(PermissionLayout.isPermissionConfirmed(privacy));
        assertTrue(ShadowProcess.wasKilled(privacy.pid));
    }
}
