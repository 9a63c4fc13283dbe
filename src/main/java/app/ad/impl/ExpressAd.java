/*
 * Adapts a provider express (template-rendered) ad to BaseAd. load registers interaction callbacks
 * that feed adListener and installs a dislike dialog that removes the view and reports a close. It
 * then starts rendering. Because isAutoShow is false, start reports no render itself; success
 * arrives through onRenderSuccess, and attachView later adds the rendered view to the container.
 */
package app.ad.impl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.dislike.DislikeDialog;

import app.ad.base.BaseAd;
import game.sdk.core.ad.callback.AdListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;

public class ExpressAd extends BaseAd<TTNativeExpressAd> {

    /**
     * Set by onRenderSuccess so a later load can report success immediately.
     */
    public boolean rendered;

    public ExpressAd(@NonNull TTNativeExpressAd ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        super(ad, slot, source);
    }

    @Override
    public void attachView(Activity activity) {

        View view = getView();
        // Skips a view that already has a parent, since ViewGroup.addView throws
        // IllegalStateException for such a child, and skips when there is no container to add to.
        if (view != null && view.getParent() == null
                && container != null && container.viewGroup != null) {
            container.viewGroup.addView(view);
        }
    }

    @Override
    public void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

                adListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {

                adListener.onAdImpressed();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                adListener.onAdRenderFail();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                rendered = true;
                adListener.onAdRendered(true);
            }
        });

        DislikeDialog dislikeDialog = new DislikeDialog(activity, ad.getFilterWords());
        dislikeDialog.onDislikeListener = new DislikeDialog.OnDislikeListener() {
            @Override
            public void onDislike(FilterWord filterWord) {
                // Here container is the load parameter, which shadows the field; start passes the
                // same object.
                if (container != null
                        && container.viewGroup != null) {
                    container.viewGroup.removeView(ExpressAd.this.getView());
                }
                // Removing the view and calling onAdClosed means a dislike both hides the ad and
                // logs close event 3.
                adListener.onAdClosed();
            }
        };
        ad.setDislikeDialog(dislikeDialog);

        // If an earlier render already succeeded, success is reported right away, before render is
        // requested again.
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

    @Override
    public @Nullable
    View getView() {

        return ad != null ? ad.getExpressAdView() : null;
    }

    @Override
    public boolean isAutoShow() {
        // Keeps start from announcing a render before the provider has finished one.
        return false;
    }
}
