package game.sdk.core.webview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.base.BaseAd;
import app.ad.factory.AdFactoryRegistry;
import app.ad.source.AdSource;
import app.webview.AdCache;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import game.sdk.core.ad.wrapper.AdWrapper;

/**
 * Keeps loaded ads by the id of the card that shows them. A card that asks before its ad is there
 * leaves a listener in pendingListeners; the next ad loaded for that id goes to it instead.
 */
public class DefaultAdCache implements AdCache {
    public Map<String, List<BaseAd<?>>> ads = new HashMap<>();
    public Map<String, AdCacheListener> pendingListeners = new HashMap<>();

    /** Loads the ads of a slot through the factory registry and keeps them under adId. */
    public void load(Activity activity, final String adId, AdSlot2 slot, AdSource source, AdOptions options) {
        AdWrapper wrapper = AdFactoryRegistry.createAd(activity, slot, source, options, null);
        wrapper.callback = new AdWrapper.Callback() {
            @Override
            public void onLoaded(List<BaseAd<?>> loaded) {
                for (BaseAd<?> ad : loaded) put(adId, ad);
            }

            @Override
            public void onEvent(String event, int code, String message) {
            }
        };
        wrapper.loadAd();
    }

    public void put(String adId, BaseAd<?> ad) {
        AdCacheListener listener = pendingListeners.remove(adId);
        if (listener != null) {
            listener.onAdReady(ad);
            return;
        }
        List<BaseAd<?>> list = ads.get(adId);
        if (list == null) ads.put(adId, list = new ArrayList<>());
        list.add(ad);
    }

    /** Takes the oldest ad kept for adId, or null. */
    public BaseAd<?> getCachedAd(String adId) {
        List<BaseAd<?>> list = ads.get(adId);
        return list == null || list.isEmpty() ? null : list.remove(0);
    }
}
