/*
 * Holds the state of one game-list template interstitial: the slot settings, the loaded expressAd
 * and its listener, which ExpressListLoadListener and ExpressListInteractionListener fill in and
 * read.
 */
package ads.interaction;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import game.sdk.core.ad.ExpressAdCallback;
import game.sdk.core.report.AdLogger;

/**
 * 游戏列表模板插屏
 **/
public class ExpressListAd {

    public String slotCode = "";

    public String codeId;// 广告位id
    public String tag = "";

    public Activity activity;
    public TTAdNative adNative;
    public AdSlot adSlot;

    public TTNativeExpressAd expressAd;
    public ExpressAdCallback fullScreenAd;
    public TTNativeExpressAd.ExpressAdInteractionListener listener;

    public ExpressListAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * Logs an event with slotCode in both tag fields and an empty extra field.
     */
    public static void reportEvent(ExpressListAd owner, byte type) {
        new AdLogger().logEvent(owner.slotCode, owner.codeId, "", type, "游戏列表模板插屏", owner.slotCode, "模板插屏", "穿山甲");
    }
}
