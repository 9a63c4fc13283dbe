package game.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.game.GameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.interaction.ExpressListAd;
import stubserver.StubServer;

/** The game list's interstitial: GameActivity → InterstitialAdLoader → ExpressListAd, shown once rendered. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    @After
    public void clearCodeId() {
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "";
    }

    @Test
    public void gameListShowsItsInterstitial() throws InterruptedException {
        StubServer.start();
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "945000002";
        ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class).create();
        GameView gameView = screen.get().findViewById(R.id.gameView);
        ExpressListAd ad = gameView.k;
        final int[] shows = {0};
        ad.fullScreenAd = () -> shows[0]++;
        screen.start().resume().visible();
        // the list's pop-up request answers too: waiting for its dialog keeps it out of later tests
        for (int i = 0; i < 100 && ShadowDialog.getShownDialogs().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertTrue(ad.expressAd.interstitial.isShowing());
        assertTrue(ShadowDialog.getShownDialogs().contains(ad.expressAd.interstitial));
        assertEquals("945000002", ad.adSlot.codeId);
        assertEquals(1, shows[0]);
    }

    @Test
    public void noCodeIdLoadsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "";
        new InterstitialAdLoader(gameView, activity).loadInterstitial(new CmGameAdConfig());
        assertNull(gameView.k);
    }
}
