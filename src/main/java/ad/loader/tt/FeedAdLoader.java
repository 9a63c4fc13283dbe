/*
 * Requests feed ads through TTAdNative and wraps each returned TTFeedAd in a FeedAd before handing
 * the list to the inherited callback. The request is built in loadAd, and results come back
 * through feedAdListener. Empty results go to notifyEmpty, and errors become an "onError" event
 * with the SDK's code and message.
 */
package ad.loader.tt;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import game.sdk.core.ad.model.AdContainer;
import game.sdk.core.ad.model.AdSlot2;
import game.sdk.core.ad.options.AdOptions;
import app.ad.source.AdSource;
import app.ad.impl.FeedAd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.ArrayList;
import java.util.List;

/** 信息流广告 */
public class FeedAdLoader extends TtAdLoader {

    /**
     * Kept as a field, so every loadAd call on this loader shares one listener. The listener reads
     * slot, source and callback from the loader when the SDK calls back.
     */
    public TTAdNative.FeedAdListener feedAdListener = new TTAdNative.FeedAdListener() {
        @Override public void onError(int code, String message) {
            log("TTFeedAdLoader  onError - code: " + code + " message: " + message);
            if (callback != null) callback.onEvent("onError", code, message);
        }

        @Override public void onFeedAdLoad(List<TTFeedAd> list) {
            // A null list and an empty list are treated alike, so callback.onLoaded is only
            // reached with at least one wrapped ad.
            if (list == null || list.isEmpty()) { notifyEmpty(); return; }
            List list2 = new ArrayList<>();
            for (TTFeedAd ad : list) {
                FeedAd feedAd = new FeedAd(ad, slot, source);
                list2.add(feedAd);
            }
            // The callback may be null. In that case the wrapped ads are built and then dropped
            // without any notice.
            if (callback != null) callback.onLoaded(list2);
        }
    };

    public FeedAdLoader(@NonNull Activity activity, @NonNull AdSlot2 slot, AdSource s, @Nullable AdOptions o, @Nullable AdContainer container) {
        super(activity, slot, s, o, container);
    }

    @Override public void loadAd() {
        int width = 330;
        // Width is 330 dp unless the container reports a positive width. For example, a container
        // of width 300 requests 300, while a missing container requests 330.
        if (container != null && container.width > 0) width = container.width;
        //广告宽度，高度非必需，单位dp

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(getAdCount())
                .setExpressViewAcceptedSize(width, 0)// 可以设置为0, width=宽度，height=bannerHeight
                .setSupportDeepLink(true) //是否支持DeepLink，可选值
                .setImageAcceptedSize(600, 150)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .build();

        // Asynchronous: the outcome is delivered to feedAdListener, not returned here.
        getAdNative().loadFeedAd(slot, feedAdListener);
    }

}
