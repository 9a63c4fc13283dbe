/*
 * Wraps one native express ad view: load starts its rendering, attachView adds it to the
 * container's view group, and getView returns the same object so the loader's findAdView can match
 * SDK events to this wrapper.
 */
package app.ad.gdtview;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.base.BaseAd;
import game.sdk.core.ad.callback.AdListener;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;

import com.qq.e.ads.nativ.NativeExpressADView;

public class NativeExpressAdWrapper extends BaseAd<NativeExpressADView> {

    public NativeExpressAdWrapper(@NonNull NativeExpressADView ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        super(ad, slot, source);
    }

    @Override
    public void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {
        ad.render();
    }

    @Override
    public void attachView(Activity activity) {
        // Skipped when the view already has a parent, so repeated calls do not add it twice.
        if (ad != null && ad.getParent() == null) {
            if (container != null && container.viewGroup != null) {
                container.viewGroup.addView(ad);
            }
        }
    }

    @Nullable
    @Override
    public View getView() {
        return ad;
    }
}
