/*
 * Wraps a unified interstitial ad that the loader has already loaded, so load does nothing.
 * Showing calls the SDK's show instead of adding a view, and getView always returns null, so
 * view-based lookups never match this wrapper.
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

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public class InterstitialAdWrapper extends BaseAd<UnifiedInterstitialAD> {

    public InterstitialAdWrapper(@NonNull UnifiedInterstitialAD ad, @NonNull AdSlot2 slot, @NonNull AdSource source) {
        super(ad, slot, source);
    }

    @Override
    public void load(@NonNull Activity activity, @Nullable AdContainer container, @Nullable AdListener listener) {
    }

    @Override
    public void attachView(Activity activity) {
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void destroy() {
        if (ad != null) {
            // Releases the SDK ad; skipped when no ad is held.
            ad.destroy();
        }
    }

    @Nullable
    @Override
    public View getView() {
        return null;
    }
}
