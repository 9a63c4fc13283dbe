/*
 * Loads one unified interstitial ad for the slot's code id and hands it to the loader callback as
 * a single-item list. The SDK listener is built inside loadAd, and later SDK events (exposure,
 * click, close) reach the wrapper made on receive through the shared adWrapper field. The
 * interstitialAd field must be assigned before loadAD runs, because onADReceive reads it to build
 * the wrapper.
 */
package app.ad.gdtloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.gdtview.InterstitialAdWrapper;
import app.ad.base.BaseAd;
import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;

import com.cmgame.gdtfit.source.GdtSource;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtInterstitialLoader extends GdtLoader {

    public UnifiedInterstitialAD interstitialAd;
    /**
     * Set only in onADReceive and only when a callback exists; until then, exposure, click and
     * close events are dropped by their null checks.
     */
    public BaseAd<?> adWrapper;

    public GdtInterstitialLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource source, @Nullable AdOptions adOptions, @Nullable AdContainer container) {
        super(activity, slot, source, adOptions, container);
    }

    @Override
    public void loadAd() {
        interstitialAd = new UnifiedInterstitialAD(activity, ((GdtSource) source).getAppId(), codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADReceive");
                // With no callback the ad is received but never wrapped or delivered.
                if (callback != null) {
                    List<BaseAd<?>> list = new ArrayList<>();
                    adWrapper = new InterstitialAdWrapper(interstitialAd, slot, source);
                    list.add(adWrapper);
                    callback.onLoaded(list);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError adError) {
                // A failure is logged and sent as an "onNoAD" event with the SDK error code and
                // message; nothing goes through onLoaded.
                log(String.format("GdtInteractionLoader onNoAD, eCode = %d, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                //加载失败
                if (callback != null) {
                    callback.onEvent("onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (adWrapper != null) {
                    adWrapper.adListener.onAdImpressed();
                }
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClicked");
                if (adWrapper != null) {
                    adWrapper.adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClosed");
                if (adWrapper != null) {
                    adWrapper.adListener.onAdClosed();
                }
            }
        });
        // Starts the request; results arrive later on the listener above, so this method returns
        // before any ad exists.
        interstitialAd.loadAD();
    }
}
