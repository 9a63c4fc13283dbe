/*
 * Implements GameLauncher.InterstitialListener. loadInterstitial reads the interstitial switch and
 * the express interaction code id from GameSdk.config and does not use its cmGameAdConfig
 * argument. If both allow loading, it posts work to the activity's UI thread. That work creates a
 * fresh ExpressListAd on the shared gameView, prepares its slot and ad client, and starts a load
 * whose results go to an ExpressListLoadListener.
 */
package game.sdk.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import ads.interaction.ExpressListAd;
import ads.interaction.ExpressListLoadListener;
import cmgame.data.config.GameUtils;
import game.sdk.core.report.ErrorReporter;
import app.webview.GameLauncher;

/**
 * Loads one list interstitial express ad into gameView.interstitialAd. Nothing is loaded when the switch is off
 * or no code id is configured.
 */
public class InterstitialAdLoader implements GameLauncher.InterstitialListener {

    public final GameView gameView;

    public final Activity activity;

    public InterstitialAdLoader(GameView gameView, Activity activity) {
        this.gameView = gameView;
        this.activity = activity;
    }

    public void loadInterstitial(CmGameAdConfig cmGameAdConfig) {
        // Defaults to true, so loading stays enabled when the config has no value for this key.
        Boolean switchOn = GameLauncher.getConfigValue("", "game_list_interad_switch", true, boolean.class);

        if (switchOn) {
            String codeId = GameSdk.config.ttInfo.gamelistExpressInteractionId;

            if (TextUtils.isEmpty(codeId)) {
                return;
            }

            // The ad work runs on the UI thread, so this method returns before the load has
            // started.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each call replaces gameView.interstitialAd with a new ExpressListAd, and its listener is
                    // cleared before loading.
                    gameView.interstitialAd = new ExpressListAd(activity);
                    ExpressListAd ad = gameView.interstitialAd;
                    ad.fullScreenAd = null;
                    if (TextUtils.isEmpty(codeId)) {
                    } else {
                        GameUtils.ensureSdkInit();
                        // Rebuild the slot only when none exists yet or the code id changed
                        if (ad.adSlot == null || !ad.codeId.equals(codeId)) {
                            // Requests one ad with an express width of 320 and a height of 0,
                            // accepts 640x320 images, and allows deep links.
                            ad.adSlot = new AdSlot.Builder().setCodeId(codeId).setExpressViewAcceptedSize(320.0F, 0.0F)
                                    .setImageAcceptedSize(640, 320).setSupportDeepLink(true).setAdCount(1).build();
                        }
                        ad.codeId = codeId;
                        if (ad.adNative == null) {
                            try {
                                ad.adNative = TTAdSdk.getAdManager().createAdNative(ad.activity);
                            } catch (Exception e) {
                                Log.e("gamesdk_GL_EI_AD", "context", e);
                                ErrorReporter.report("createAdNative-\u6e38\u620f\u5217\u8868\u6a21\u677f\u63d2\u5c4f", 0,
                                        e.getMessage());
                            }
                            // If creating the client failed, the exception has already been logged
                            // and reported, and the load is skipped for this call.
                            if (ad.adNative == null) {
                                return;
                            }
                        }
                        // The listener is given the ad itself, so load results are applied to the
                        // instance now held in gameView.interstitialAd.
                        ad.adNative.loadInteractionExpressAd(ad.adSlot, new ExpressListLoadListener(ad));
                    }
                }
            });
        }
    }
}
