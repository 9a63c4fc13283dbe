package game.sdk.core;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game list's interstitial without a code id (its show: GameListTest). */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {

    @Test
    public void noCodeIdLoadsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameView gameView = new GameView(activity);
        GameSdk.config.ttInfo.gamelistExpressInteractionId = "";
        new InterstitialAdLoader(gameView, activity).loadInterstitial(new CmGameAdConfig());
        assertNull(gameView.interstitialAd);
    }
}
