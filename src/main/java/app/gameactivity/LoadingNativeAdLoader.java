package app.gameactivity;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

import app.webview.AppContext;
import game.sdk.core.report.ErrorReporter;

/**
 * The native ad shown while a game loads (code id ttInfo.loadingNativeId): load(reload) requests one
 * ahead of time and keeps it until the loading card takes it.
 */
public class LoadingNativeAdLoader {
    public final String adId;
    public TTNativeAd ad;
    public boolean loading;

    public LoadingNativeAdLoader(String adId) {
        this.adId = adId;
    }

    /** Requests an ad unless one is kept or on its way; reload drops the kept one first. */
    public void load(boolean reload) {
        if (reload) ad = null;
        if (ad != null || loading || TextUtils.isEmpty(adId)) return;
        loading = true;
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320).setNativeAdType(1).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(AppContext.getContext()).loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                loading = false;
                ErrorReporter.report("onError-游戏加载原生广告", code, message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                loading = false;
                if (ads != null && !ads.isEmpty()) ad = ads.get(0);
            }
        });
    }
}
