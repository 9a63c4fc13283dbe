/*
 * Keeps one full-screen video ad ready for reuse. load takes an ad from the shared AdCache when
 * one is there, or else requests one from the SDK and caches the result; either way it stores the
 * ad in fullScreenAd with interactionListener attached. The loading and loaded flags make load do
 * nothing while a request is pending or an ad is held. interactionListener logs each playback
 * event and forwards it to the optional AdEventListener. It removes the shown ad from the cache,
 * and after close it clears the held ad and loads again, so the next ad is prepared.
 */
package ads.interaction;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import game.sdk.core.ad.AdEventListener;
import game.sdk.core.ad.cache.AdCache;
import app.webview.AppContext;
import game.sdk.core.report.AdLogger;
import game.sdk.core.report.ErrorReporter;

/**
 * 游戏内全屏视频
 **/
public class FullScreenAd {

    public Activity activity;

    public TTFullScreenVideoAd fullScreenAd = null;
    public String codeId = "";
    public AdSlot adSlot;
    public TTAdNative adNative;

    public AdEventListener listener;
    public String tag = "";
    public String source;
    public boolean loading = false;//是否正在加载中
    public boolean loaded = false;//是否加载完成
    public boolean supplement = false;//是否补量
    public boolean clicked = false;

    public FullScreenAd(Activity activity) {
        this.activity = activity;
    }

    public void load(String codeId, String tag, String source) {
        // load can be called repeatedly: only one request or held ad exists at a time, and
        // onAdClose clears loaded before it calls load again.
        if (loading || loaded) {//正在加载或已加载完成
            return;
        }

        if (codeId.isEmpty()) {
            return;
        }
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_FullScreen", "context", e);
                ErrorReporter.report("createAdNative-全屏视频补量", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        // The slot is rebuilt only on the first load or for a different code id; its size and
        // orientation settings are fixed.
        if (adSlot == null || !this.codeId.equals(codeId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        }
        this.codeId = codeId;
        this.tag = tag;
        this.source = source;
        TTFullScreenVideoAd cacheAd = AdCache.getInstance().getFullScreenAd();
        // A cached ad counts as loaded at once and skips the network request; onAdShow later
        // removes it from the cache.
        if (cacheAd != null) {
            loaded = true;
            fullScreenAd = cacheAd;
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            return;
        }
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                byte eventType = 21;
                reportEvent(eventType);
                ErrorReporter.report("onError-" + (supplement ? "全屏视频补量" : "游戏内全屏视频"), code, message);
                // Clearing both flags lets a later load call send a new request.
                loading = false;
                loaded = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loading = false;
                if (ad == null) {
                    loaded = false;
                    return;
                }
                //缓存全屏视频广告
                AdCache.getInstance().cacheFullScreenAd(ad);

                loaded = true;
                fullScreenAd = ad;
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            }

            @Override
            public void onFullScreenVideoCached() {
            }

        });
    }

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


        @Override
        public void onAdShow() {
            //展示后，移除缓存广告
            AdCache.getInstance().removeFullScreenAd(fullScreenAd);

            // clicked is reset on each show so the once-per-show click event below fires again for
            // the next ad.
            clicked = false;
            reportEvent((byte) 1);

            //开始观看回调
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            // The first click after a show logs event 5 as well as 2; later clicks log only 2.
            if (!clicked) {
                reportEvent((byte) 5);
            }
            clicked = true;
            reportEvent((byte) 2);

            //广告点击事件回调
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }

        @Override
        public void onAdClose() {
            reportEvent((byte) 20);

            //广告关闭回调
            if (listener != null) {
                listener.onAdClose();
            }

            //广告关闭后，去加载新的广告
            loaded = false;
            fullScreenAd = null;
            // load would return at once if loaded were still true, so it is cleared above; the
            // last code id, tag and source are reused.
            FullScreenAd.this.load(codeId, tag, source);
        }

        @Override
        public void onVideoComplete() {
            reportEvent((byte) 22);

            //广告播放完毕回调
            if (listener != null) {
                listener.onVideoComplete();
            }
        }

        @Override
        public void onSkippedVideo() {
            reportEvent((byte) 25);
            AppContext.trackEvent();

            //广告跳过回调
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }
    };

    public final void reportEvent(byte type) {
        String cpName = (supplement ? "全屏视频补量" : "游戏内全屏视频");
        // Every event is logged under the fixed key "key_ad_tt", with tag in two fields and the
        // source name chosen by supplement.
        new AdLogger().logEvent("key_ad_tt", codeId, tag, type, cpName, tag, "全屏视频", "穿山甲");
    }

}
