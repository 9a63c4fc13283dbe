/*
 * Toggles playback when the item is tapped, if the holder allows it, and then sets the play icon
 * to match the player's new state. When it pauses, the icon is shown with a short shrink animation
 * and the ad layout is rebound.
 */
package feed.draw.item;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import feed.draw.ad.VideoAdView;

public class AnimatedToggleClickListener implements View.OnClickListener {

    public final DrawItemHolder holder;
    public final VideoAdView ad;
    
    public AnimatedToggleClickListener(DrawItemHolder holder, VideoAdView ad) {
        this.holder = holder;
        this.ad = ad;
    }
    
    @Override
    public void onClick(View v) {
        // With toggleEnabled false the tap is ignored and the player is left as it is.
        if (!holder.toggleEnabled) {
            return;
        }
        holder.player.togglePlay();
        // Any running animation is cleared first, so the icon's scale starts from a known state on
        // each tap.
        holder.playIcon.clearAnimation();
        if (holder.player.isPlaying()) {
            holder.playIcon.setVisibility(View.GONE);
            holder.refreshPlayState();
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            ImageView icon = holder.playIcon;
            // The animation is built once and cached on the holder. It scales from 1.5x down to 1x
            // about the icon's centre over 150 ms, and fillAfter keeps the final 1x scale.
            if (holder.iconScaleAnimation == null) {
                holder.iconScaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                holder.iconScaleAnimation.setFillAfter(true);
                holder.iconScaleAnimation.setDuration(150);
                holder.iconScaleAnimation.setInterpolator(new AccelerateInterpolator());
            }
            icon.startAnimation(holder.iconScaleAnimation);
            holder.commLayout.c();
            holder.bindAdLayout(ad);
        }
    }
}
