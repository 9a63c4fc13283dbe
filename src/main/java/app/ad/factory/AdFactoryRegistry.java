/*
 * Maps ad-type keys to factories and builds the wrapper for a slot. The table is filled once by
 * the static initializer: one factory is always added, and a second only if its class can be
 * loaded and instantiated reflectively. createAd looks up slot.adType and falls back to FallbackAd
 * when nothing matches.
 */
package app.ad.factory;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import app.ad.source.AdSource;
import ad.loader.tt.AdLoaderFactory;
import game.sdk.core.ad.wrapper.AdWrapper;
import game.sdk.core.ad.wrapper.FallbackAd;

import java.util.HashMap;
import java.util.Map;

public class AdFactoryRegistry {

    /**
     * Keys must equal slot.adType exactly. The map is a plain HashMap with no synchronization.
     */
    public static Map<String, AdFactory> factories = new HashMap<>();

    static {

        factories.put("穿山甲", new AdLoaderFactory());

        try {

            // Any exception here (class absent, constructor failure, wrong type) leaves that key
            // unregistered, and its slots get the fallback.
            AdFactory adFactory = (AdFactory) Class.forName("com.cmgame.gdtfit.loader.GdtLoaderFactory").newInstance();
            factories.put("优量汇", adFactory);
        } catch (Exception ignored) {
            // optional loader; skipped when it cannot be loaded
        }
    }

    public static AdWrapper createAd(@NonNull Activity activity, @NonNull AdSlot2 slot, @Nullable AdSource source, @Nullable AdOptions options, @Nullable AdContainer adContainer) {

        AdFactory adFactory = factories.get(slot.adType);
        AdWrapper adWrapper = null;
        if (adFactory != null) {

            adWrapper = adFactory.create(activity, slot, source, options, adContainer);
        }

        // Because of this fallback, createAd never returns null.
        return adWrapper != null ? adWrapper : new FallbackAd(activity, slot, source, options, adContainer);
    }
}
