/*
 * Requests a single template interstitial ad through TTAdNative and wraps each result in an
 * InteractionAd for the inherited callback. Unlike the other loaders here, loadAd ignores the
 * container and getAdCount and uses fixed sizes with a count of one. Results flow through
 * expressAdListener: empty lists go to notifyEmpty, and errors become an "onError" event.
 */
package ad.loader.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import app.ad.source.AdSource;
import app.ad.impl.InteractionAd;
import cmgame.data.config.GameUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/** 模板插屏 */
public class InteractionAdLoader extends TtAdLoader {
    public InteractionAdLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, @Nullable AdSource s, @Nullable AdOptions o, @Nullable AdContainer container) {
        super(activity, slot, s, o,container);
    }

    public TTAdNative.NativeExpressAdListener expressAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override public void onError(int code, String message) {
            log("TTInteractionLoader  onError - code: " + code + " message: " + message);
            if (callback != null) callback.onEvent("onError", code, message);
        }

        @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Null or empty results go to notifyEmpty, so onLoaded only ever sees a non-empty
            // list.
            if (ads == null || ads.isEmpty()) { notifyEmpty(); return; }
            List list = new ArrayList<>();
            // Every returned ad is wrapped, even though the request asks for one.
            for (TTNativeExpressAd ad : ads) list.add(new InteractionAd(ad, slot, source));
            if (callback != null) callback.onLoaded(list);
        }
    };

    @Override public void loadAd() {
        // getAdNative builds a new TTAdNative on each call, so nothing carries over between loads.
        TTAdNative ads = getAdNative();

        //创建一个插屏广告界面
        GameUtils.ensureDebugReady();
        // The size is fixed at 320 dp wide with height 0, regardless of any container width.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(320, 0) // 单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模版广告的size
                .setSupportDeepLink(true) // 是否支持DeepLink，可选值
                .setAdCount(1) //广告数量
                .build();

        // The result is reported later through expressAdListener.
        ads.loadInteractionExpressAd(adSlot, expressAdListener);
    }
}
