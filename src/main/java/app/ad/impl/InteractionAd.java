/*
 * Wraps a provider express ad that presents itself over the activity instead of sitting in a
 * container, so getView returns null and attachView asks the ad to show itself. load registers
 * callbacks that route dismiss, click, show and render outcomes into adListener, then starts
 * rendering. isAutoShow is false, so render success is reported only from the provider callback or
 * from an earlier successful render.
 */
package app.ad.impl;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.base.BaseAd;
import game.sdk.core.ad.callback.AdListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;

public class InteractionAd extends BaseAd<TTNativeExpressAd> {

    public boolean rendered;

    public InteractionAd(@NonNull TTNativeExpressAd ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        super(ad, slot, source);
    }

    @Override
    public void attachView(Activity activity) {

        // The container is not used; the ad is shown over the given activity.
        if (ad != null) {
            ad.showInteractionExpressAd(activity);
        }
    }

    @Override
    public @Nullable
    View getView() {
        return null;
    }

    @Override
    public boolean isAutoShow() {
        return false;
    }

    @Override
    public void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

                // Dismissal maps to a close, and BaseAd reports event 3 on every call.
                adListener.onAdClosed();
            }

            @Override
            public void onAdClicked(View view, int i) {

                adListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {

                adListener.onAdImpressed();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {

                // A render failure is logged as action 40 and reported to the listener as a
                // render failure.
                reportAction((byte) 40);
                adListener.onAdRenderFail();
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {

                // Remembered so a repeated load reports success without waiting for another
                // render.
                rendered = true;
                adListener.onAdRendered(true);
            }
        });

        // Reports success at once if an earlier render succeeded, then still requests a fresh
        // render.
        if(rendered) {

            adListener.onAdRendered(true);
        }

        ad.render();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
    }
}
