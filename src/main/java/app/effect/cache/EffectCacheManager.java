package app.effect.cache;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.wallpaper.util.WallpaperUtils2;
import okhttp3.OkHttpClient;

/**
 * The shared effect-zip cache and the client that downloads into it.
 */
public class EffectCacheManager {
    public static final String CACHE_DIR = new File(WallpaperUtils2.appContext.getCacheDir(), "effect_zip").getAbsolutePath();
    private static EffectCacheManager instance;

    public final EffectCache diskCache = new EffectCache(new File(CACHE_DIR));
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public static synchronized EffectCacheManager getInstance() {
        if (instance == null) {
            instance = new EffectCacheManager();
        }
        return instance;
    }

    public String getCacheKey(String url) {
        return WallpaperUtils2.md5(url);
    }
}
