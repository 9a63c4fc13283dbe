/*
 * Forwards ad clicks and impressions from a VideoAdView to AdManager for the holder's ad model,
 * then to the holder's IDPAdListener with parameters the holder builds. A click on the ad body and
 * a click on its button are handled the same way.
 */
package feed.draw.item;

import android.view.View;

import com.bytedance.sdk.dp.IDPAdListener;

import feed.draw.ad.AdManager;
import feed.draw.ad.VideoAdView;

public class AdClickListener implements VideoAdView.AdInteractionListener {

    public final DrawItemHolder holder;
    
    public AdClickListener(DrawItemHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onAdClicked(View view, VideoAdView video) {
        AdManager.getInstance().reportClick(holder.adModel);
        // The external listener can be absent, so it is null-checked, but AdManager reporting
        // always runs first.
        IDPAdListener l = holder.getAdListener();
        if (l != null) {
            l.onDPAdClicked(holder.buildAdParams());
        }
    }
    
    @Override
    public void onAdButtonClicked(View view, VideoAdView video) {
        AdManager.getInstance().reportClick(holder.adModel);
        IDPAdListener l = holder.getAdListener();
        if (l != null) {
            l.onDPAdClicked(holder.buildAdParams());
        }
    }

    @Override
    public void onAdShown(VideoAdView video) {
        AdManager.getInstance().reportShow(holder.adModel);
        IDPAdListener l = holder.getAdListener();
        if (l != null) {
            l.onDPAdShow(holder.buildAdParams());
        }
    }
}
