package app.webview;

import app.ad.base.BaseAd;

/**
 * Where the cube's ad cards take their ads from (CubeContext.dataSource).
 */
public interface AdCache {
    interface AdCacheListener {
        void onAdReady(BaseAd<?> ad);
    }
}
