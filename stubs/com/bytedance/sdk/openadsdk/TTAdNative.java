// Stand-in for the Pangle ad loader (com.bytedance.sdk.openadsdk.TTAdNative): no network; each load
// answers on the main Looper through the listener's success callback with slot.adCount placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sdkstub.Placeholder;

public class TTAdNative {
    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public int count(AdSlot slot) {
        return Math.max(slot.adCount, 1);
    }

    public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener l) {
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) ads.add(new TTNativeExpressAd(context));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                l.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener l) {
        loadNativeExpressAd(slot, l);
    }

    public void loadFeedAd(AdSlot slot, final FeedAdListener l) {
        final List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) ads.add(new TTFeedAd(context));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                l.onFeedAdLoad(ads);
            }
        });
    }

    public void loadNativeAd(AdSlot slot, final NativeAdListener l) {
        final List<TTNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) ads.add(new TTNativeAd(context));
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                l.onNativeAdLoad(ads);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener l) {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                l.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                l.onFullScreenVideoCached();
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }
}
