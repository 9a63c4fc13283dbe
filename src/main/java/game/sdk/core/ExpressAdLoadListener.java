/*
 * Receives the template-ad load result for an ExpressAdView. On failure it logs event 21 for the
 * holder and forwards the SDK error code and message to ErrorReporter. On success it replaces the
 * holder's queued ads with the new batch and, if asked, binds the first one at once.
 */
package game.sdk.core;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import game.sdk.core.report.ErrorReporter;

import java.util.List;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    public final ExpressAdView holder;

    /**
     * When true, a successful load calls bindAd with the parent view and game info already stored
     * on the holder, so bindAd must have run at least once before.
     */
    public final boolean refreshAfterLoad;

    public ExpressAdLoadListener(
            ExpressAdView holder,
            boolean refreshAfterLoad
    ) {
        this.holder = holder;

        this.refreshAfterLoad = refreshAfterLoad;
    }

    @Override
    public void onError(int i, String s) {
        ExpressAdView.reportAdEvent(holder, (byte) 21);
        ErrorReporter.report("onError-游戏退出模板信息流", i, s);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty batch leaves the holder's existing queue untouched.
        if (!list.isEmpty()) {
            for (TTNativeExpressAd ad : list) {
                ad.getImageMode();
                ad.getInteractionType();
            }

            // Clearing before adding means the queue holds only the latest batch, never ads from
            // older loads.
            holder.adList.clear();
            holder.adList.addAll(list);

            if (refreshAfterLoad) {
                // refresh view after advertise was properly loaded.
                holder.bindAd(
                        holder.parentView,
                        holder.gameId,
                        holder.gameName);
            }
        }
    }

}
