package game.sdk.core.ad.cache;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Keeps one loaded full-screen video ad until it is shown, so the next game can start with it.
 */
public class AdCache {
    public static final AdCache INSTANCE = new AdCache();

    public TTFullScreenVideoAd fullScreenAd;

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public TTFullScreenVideoAd getFullScreenAd() {
        return fullScreenAd;
    }

    public void cacheFullScreenAd(TTFullScreenVideoAd ad) {
        fullScreenAd = ad;
    }

    public void removeFullScreenAd(TTFullScreenVideoAd ad) {
        if (fullScreenAd == ad) fullScreenAd = null;
    }
}
