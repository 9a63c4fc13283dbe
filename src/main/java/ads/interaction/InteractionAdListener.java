/*
 * Handles display events of an ExpressInterstitialAd's template ad. Show, click and render failure
 * are logged through ExpressInterstitialAd.reportEvent, and a finished render triggers the show
 * that was requested before loading completed.
 */
package ads.interaction;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.webview.AppContext;

public class InteractionAdListener implements TTNativeExpressAd.AdInteractionListener {
    public final ExpressInterstitialAd owner;

    public InteractionAdListener(ExpressInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismiss() {
        AppContext.trackEvent();
    }

    @Override
    public void onAdShow(View view, int type) {
        ExpressInterstitialAd.reportEvent(owner, (byte) 1);
        AppContext.trackEvent();
    }

    @Override
    public void onAdClicked(View view, int type) {
        ExpressInterstitialAd.reportEvent(owner, (byte) 2);
        AppContext.trackEvent();
    }

    @Override
    public void onRenderFail(View view, String msg, int errCode) {
        ExpressInterstitialAd.reportEvent(owner, (byte) 40);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // 请求展示时尚未加载完成，渲染成功后再展示
        if (owner.state == ExpressInterstitialAd.EXPRESS_INTERACTION_STATE_NODE1) {
            // Only showIfReady sets state 2, and only when no ad was held. In any other state
            // nobody is waiting, so a preloaded ad stays unshown until the next showIfReady call.
            owner.showIfReady(owner.activity);
        }
    }
}
