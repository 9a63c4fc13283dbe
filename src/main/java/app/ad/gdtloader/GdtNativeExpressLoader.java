/*
 * Loads native express ad views in a batch sized by getAdCount, wraps each view in a
 * NativeExpressAdWrapper and delivers the whole list through the loader callback. The wrappers are
 * kept in adWrappers so per-view SDK events can be routed back. Exposure, click and close each
 * look up the wrapper whose getView returns the same view object and forward to its adListener.
 * Video options are set before loadAD so they apply to the request.
 */
package app.ad.gdtloader;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.gdtview.NativeExpressAdWrapper;
import app.ad.base.BaseAd;
import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;

import com.cmgame.gdtfit.source.GdtSource;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressLoader extends GdtLoader {

    /**
     * Replaced as a whole on each non-empty load; null until the first one, which makes findAdView
     * return null.
     */
    public List<BaseAd<?>> adWrappers;

    public GdtNativeExpressLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource source, @Nullable AdOptions adOptions, @Nullable AdContainer container) {
        super(activity, slot, source, adOptions, container);
    }

    /**
     * Matches by reference, which works because NativeExpressAdWrapper.getView returns the wrapped
     * view itself. A view from an earlier batch, or any event before onADLoaded, finds nothing and
     * the event is dropped. For example, with wrappers for views A and B, an exposure on B returns
     * B's wrapper after two comparisons.
     */
    public static BaseAd findAdView(GdtNativeExpressLoader container, NativeExpressADView adView) {
        if (container.adWrappers == null || container.adWrappers.isEmpty()) {
            return null;
        }
        for (BaseAd wrapper : container.adWrappers) {
            View view = wrapper.getView();
            if (view == adView) {
                return wrapper;
            }
        }
        return null;
    }

    @Override
    public void loadAd() {
        //ADSize传入的宽是MATCH_PARENT，高是WRAP_CONTENT
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(-1, -2), ((GdtSource) source).getAppId(), codeId, new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLoaded");
                // A null or empty result counts as no fill and goes through notifyEmpty, not
                // onError.
                if (list != null && !list.isEmpty()) {
                    // One wrapper per returned view, in the SDK's order, so the callback list has
                    // the same length as the SDK list.
                    List<BaseAd<?>> wrappers = new ArrayList<>();
                    for (NativeExpressADView view : list) {
                        wrappers.add(new NativeExpressAdWrapper(view, slot, source));
                    }
                    // Stored before onLoaded runs, so events fired while the caller handles the
                    // list can already be routed.
                    adWrappers = wrappers;
                    if (callback != null) {
                        callback.onLoaded(adWrappers);
                    }
                } else {
                    notifyEmpty();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADExposure");
                BaseAd adWrapper = findAdView(GdtNativeExpressLoader.this, adView);
                if (adWrapper != null) {
                    adWrapper.adListener.onAdImpressed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClicked");
                BaseAd adWrapper = findAdView(GdtNativeExpressLoader.this, adView);
                if (adWrapper != null) {
                    adWrapper.adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClosed");
                BaseAd adWrapper = findAdView(GdtNativeExpressLoader.this, adView);
                if (adWrapper != null) {
                    adWrapper.adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                // As in the interstitial loader, a failure becomes an "onNoAD" event with the SDK
                // error code and message.
                log(String.format("GdtInteractionLoader onNoAD, eCode = %s, eMsg = %s", adError.getErrorCode(), adError.getErrorMsg()));
                //加载失败
                if (callback != null) {
                    callback.onEvent("onNoAD", adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
        // The auto-play policy value is passed to the SDK as is; videos start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // The batch size comes from getAdCount; results arrive asynchronously in onADLoaded or
        // onNoAD.
        nativeExpressAD.loadAD(getAdCount());
    }

}
