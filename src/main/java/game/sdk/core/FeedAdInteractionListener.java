/*
 * Forwards user interaction with a registered native feed ad to reporting. Both click callbacks
 * log event 2 and the show callback logs event 1 through FeedAdView.reportAdEvent. Each then calls
 * AppContext.getAdCallback().
 */
package game.sdk.core;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.webview.AppContext;

public class FeedAdInteractionListener implements TTNativeAd.AdInteractionListener {
    public final FeedAdView holder;

    public FeedAdInteractionListener(FeedAdView holder) {
        this.holder = holder;
    }

    //广告点击回调
    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        FeedAdView.reportAdEvent(holder, (byte) 2);
        AppContext.getAdCallback();
    }

    //广告点击回调
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        FeedAdView.reportAdEvent(holder, (byte) 2);
        AppContext.getAdCallback();
    }

    //广告展示回调
    @Override
    public void onAdShow(TTNativeAd ad) {
        FeedAdView.reportAdEvent(holder, (byte) 1);
        AppContext.getAdCallback();
    }
}
