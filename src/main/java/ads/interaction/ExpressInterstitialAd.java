/*
 * Loads and shows one template interstitial ad through the TTAdNative SDK, and holds at most one
 * loaded ad in expressAd. showIfReady either shows the held ad and starts loading the next one,
 * or, when no ad is held, sets state to 2 (waiting) and starts a load. load builds or reuses an
 * AdSlot and creates adNative on first use. On success it attaches an InteractionAdListener and
 * calls render. When rendering succeeds while state is still 2, that listener calls showIfReady
 * again, so a show requested before loading finished is carried out after rendering.
 */
package ads.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import cmgame.data.config.GameUtils;
import game.sdk.core.report.AdLogger;
import game.sdk.core.report.ErrorReporter;

import java.util.List;

/**
 * 模板插屏广告
 */
public class ExpressInterstitialAd {
    public String codeId;// 广告位id
    public TTAdNative adNative;
    public String tag;
    public String source;
    public TTNativeExpressAd expressAd;
    public AdSlot adSlot;
    public TTNativeExpressAd.AdInteractionListener listener;
    public Activity activity;

    public ExpressInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    /**
     * 初始-3；已调用展示-1；请求展示时未加载完-2
     */
    public int state = 3;

    /**
     * Returns true only when a held ad was handed to showInteractionExpressAd without throwing; an
     * exception is logged and the method falls through to false.
     */
    public final boolean showIfReady(Activity activity) {
        if (expressAd == null) {
            //未加载完成，渲染成功后再展示
            state = EXPRESS_INTERACTION_STATE_NODE1;
            load(codeId, tag, source);
            return false;
        } else {
            try {
                // State 1 keeps InteractionAdListener from showing the next ad, loaded below, as
                // soon as it finishes rendering.
                state = EXPRESS_INTERACTION_STATE_CAN_RENDER2;
                expressAd.showInteractionExpressAd(activity);
                //展示后预加载下一条
                load(codeId, tag, source);
                return true;
            } catch (Exception e) {
                Log.e("gamesdk_ExpressInterac", "context", e);
            }
        }
        return false;
    }


    public void load(String codeId, String tag, String source) {
        if (TextUtils.isEmpty(codeId)) {
            return;
        }
        GameUtils.ensureDebugReady();
        int adCount = 1;
        // The slot is rebuilt only on the first load or for a new code id; checking adSlot first
        // avoids calling equals on a null codeId.
        if (adSlot == null || !this.codeId.equals(codeId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(320, 0)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(adCount)
                    .build();
        }
        this.codeId = codeId;
        this.tag = tag;
        this.source = source;
        //加载广告
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                Log.e("gamesdk_ExpressInterac", "loadInteraction ", e);
                ErrorReporter.report("createAdNative-模板插屏", 0, e.getMessage());
            }

            // If SDK creation failed, adNative stays null and this load is dropped; the next call
            // tries to create it again.
            if (adNative == null) {
                return;
            }
        }

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                reportEvent(ExpressInterstitialAd.this, (byte) 21);
                ErrorReporter.report("onError-模板插屏", code, msg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.isEmpty()) {
                    return;
                }
                expressAd = ads.get(0);
                if (expressAd != null) {
                    // One listener is created per instance and reused for every later ad.
                    if(listener==null)
                        listener = new InteractionAdListener(ExpressInterstitialAd.this);
                    expressAd.setExpressInteractionListener(listener);
                }
                expressAd.render();
                ads.clear();
            }
        });
    }

    /**
     * 已调用展示
     */
    static final int EXPRESS_INTERACTION_STATE_CAN_RENDER2 = 1;

    /**
     * 请求展示时尚未加载完，渲染成功后再展示
     */
    static final int EXPRESS_INTERACTION_STATE_NODE1 = 2;

    public static void reportEvent(ExpressInterstitialAd interstitialExpressAd, byte type) {
        new AdLogger().logEvent(interstitialExpressAd.tag, interstitialExpressAd.codeId, "", type, "模板插屏"
                , interstitialExpressAd.tag, "模板插屏", "穿山甲");
    }
}
