package game.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.interaction.ExpressListAd;

/** The game list's interstitial: InterstitialAdLoader → ExpressListAd, shown once rendered. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    @After
    public void clearCodeId() {
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "";
    }

    @Test
    public void gameListInterstitialIsShownOnceRendered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "945000002";
        new InterstitialAdLoader(gameView, activity).loadInterstitial(new CmGameAdConfig());
        ExpressListAd ad = gameView.k;
        final int[] shows = {0};
        ad.fullScreenAd = () -> shows[0]++;
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertSame(ad.expressAd.interstitial, dialog);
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
