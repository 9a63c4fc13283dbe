package app.home.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalmelio.mxwallpaper.RealTabHost;
import com.jalmelio.mxwallpaper.feature.home.MainActivity;
import com.jalmelio.mxwallpaper.feature.home.WallpaperDialog;
import com.jalmelio.orex.open.AbstractGoldListenerlv2;
import com.jalmelio.orex.open.GoldFactory;
import com.jalmelio.orex.open.XError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Native ads in the exit dialog; the loader's consent and failure rules (ads in lists: ListTabsTest). */
@RunWith(RobolectricTestRunner.class)
public class HomeAdLoaderTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void consent() {
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("confirmed", true).commit();
    }

    @Test
    @Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
    public void exitDialogShowsAnAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        WallpaperDialog dialog = (WallpaperDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.adContainer.getVisibility());
        assertEquals(1, dialog.adContainer.getChildCount());
        assertTrue(dialog.adLoader.finishAds.isEmpty());
    }

    @Test
    public void stopsRequestingAfterThreeFailuresInARow() {
        HomeAdLoader loader = new HomeAdLoader(context, "slot", HomeAdLoader.TYPE_TOP, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loader.topItems.size());
        final int[] requests = {0};
        loader.factory = new GoldFactory(context) {
            @Override
            public void load(String slot, AbstractGoldListenerlv2 listener) {
                requests[0]++;
                listener.loadFail(new XError(-1, "no fill"));
            }
        };
        for (int i = 0; i < 5; i++) loader.loadAds(context, "slot");
        assertEquals(3, requests[0]);
        assertEquals(3, loader.failCount);
    }

    @Test
    public void nothingIsRequestedBeforeConsent() {
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().clear().commit();
        HomeAdLoader loader = new HomeAdLoader(context, "slot", HomeAdLoader.TYPE_SEARCH, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loader.factory);
        assertTrue(loader.idle);
    }
}
