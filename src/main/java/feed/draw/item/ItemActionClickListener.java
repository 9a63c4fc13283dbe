/*
 * Restarts an ad from the replay overlay. It hides the overlay, resets the player and the ad
 * layout, then plays the given ad at the bound position, passing true as the first argument.
 */
package feed.draw.item;

import android.view.View;

import feed.draw.ad.VideoAdView;

public class ItemActionClickListener implements View.OnClickListener {

    public final DrawItemHolder holder;
    public final VideoAdView ad;
    public final int position;
    
    public ItemActionClickListener(DrawItemHolder holder, VideoAdView ad, int position) {
        this.holder = holder;
        this.ad = ad;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        holder.replayLayout.setVisibility(android.view.View.GONE);
        holder.resetPlayer();
        holder.resetAdLayout(ad);
        holder.playAd(true, ad, position);
    }
}
