/*
 * Receives the load result for an ExpressListAd and stores the first returned ad in
 * owner.expressAd. It attaches a shared ExpressListInteractionListener and starts rendering, which
 * then shows the ad; load errors are logged and reported.
 */
package ads.interaction;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import game.sdk.core.report.ErrorReporter;

import java.util.List;

public class ExpressListLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressListAd owner;

    public ExpressListLoadListener(ExpressListAd owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String message) {
        ExpressListAd.reportEvent(owner, (byte) 21);
        ErrorReporter.report("onError-游戏列表模板插屏", code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result leaves any earlier owner.expressAd in place.
        if (ads.isEmpty()) return;

        owner.expressAd = ads.get(0);
        if (owner.expressAd != null) {
            if(owner.listener==null)
                owner.listener = new ExpressListInteractionListener(owner);
            owner.expressAd.setExpressInteractionListener(owner.listener);
        }
        owner.expressAd.render(); // 调用render开始渲染广告
        ads.clear();
    }
}
