/*
 * Requests template (express) ads through TTAdNative and wraps each returned TTNativeExpressAd in
 * an ExpressAd. loadAd builds the request and passes it to expressAdListener. That listener later
 * reports through the callback and notifyEmpty inherited from the base wrapper. Errors reach the
 * callback as an "onError" event carrying the SDK's code and message.
 */
package ad.loader.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import app.ad.source.AdSource;
import app.ad.impl.ExpressAd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class ExpressBannerLoader extends TtAdLoader {
    /**
     * A single listener instance held in a field serves every loadAd call. Its methods read slot,
     * source and callback from the enclosing loader at the moment a result arrives, not when the
     * request was made.
     */
    public TTAdNative.NativeExpressAdListener expressAdListener = new TTAdNative.NativeExpressAdListener() {
        @Override public void onError(int code, String message) {
            log("TTExpressFeedAdLoader  onError - code: " + code + " message: " + message);
            if (callback != null) callback.onEvent("onError", code, message);
        }

        @Override public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
            // Null and empty results both go to notifyEmpty instead of onLoaded, so onLoaded never
            // receives an empty list from here.
            if (list == null || list.isEmpty()) { notifyEmpty(); return; }
            List list2 = new ArrayList<>(list.size());
            for (TTNativeExpressAd o : list) {
                ExpressAd adWrapper = new ExpressAd(o, slot, source);
                list2.add(adWrapper);
            }
            if (callback != null) callback.onLoaded(list2);
        }
    };

    public ExpressBannerLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource s, @Nullable AdOptions o,@Nullable AdContainer container) {
        super(activity, slot, s, o,container);
    }

    @Override
    public void loadAd() {
        //广告宽度，高度非必需，单位dp
        int expressViewAcceptedWidth = 330;
        // Falls back to 330 dp when there is no container or its width is zero or negative. For
        // example, a container width of 360 gives a request width of 360, and a width of 0 keeps
        // 330.
        if (container != null && container.width > 0) expressViewAcceptedWidth = container.width;

        AdSlot build = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(getAdCount())
                // 可以设置为0, width=宽度，height=bannerHeight
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, 0)
                .setImageAcceptedSize(640, 330).build();
        // The result arrives later through expressAdListener, not as a return value.
        getAdNative().loadNativeExpressAd(build, expressAdListener);
    }
}
