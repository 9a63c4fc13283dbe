/*
 * Reacts to display events of an ExpressListAd's template ad: it logs show, click and render
 * failure through ExpressListAd.reportEvent, forwards shows to the optional fullScreenAd callback,
 * and shows the ad as soon as it renders.
 */
package ads.interaction;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class ExpressListInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressListAd owner;

    public ExpressListInteractionListener(ExpressListAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        ExpressListAd.reportEvent(owner, (byte) 2);
    }

    @Override
    public void onAdShow(View view, int type) {
        ExpressListAd.reportEvent(owner, (byte) 1);

        if(owner.fullScreenAd != null) {
            owner.fullScreenAd.onAdShow();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        ExpressListAd.reportEvent(owner, (byte) 40);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // 渲染成功后直接展示
        if (owner.expressAd != null){
            // A failed show is only logged, and nothing retries it, so the ad stays unshown.
            try {
                owner.expressAd.showInteractionExpressAd(owner.activity);
            } catch (Exception e) {
                Log.e("gamesdk_GL_EI_AD", "context", e);
            }
        }
    }
}
