/*
 * When an ad finishes, counts the play, refreshes the holder's loop state, and resets the player
 * and the ad layout before trying a replay.
 */
package feed.draw.item;

import feed.draw.ad.VideoAdView;

public class AdStateCallback implements VideoAdView.AdStateListener {
    public final DrawItemHolder holder;

    public AdStateCallback(DrawItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdFinished() {
        holder.playCount++;
        holder.updateLoopState();
        holder.resetPlayer();
        
        VideoAdView currentAd = holder.currentAd;
        if (currentAd != null) {
            holder.resetAdLayout(currentAd);
        }
        
        // If tryReplay declines, paused and hasPlayed are cleared before notifying, so the item's
        // next play starts from a fresh state.
        if (!holder.tryReplay(holder.currentAd)) {
            holder.paused = false;
            holder.hasPlayed = false;
            DrawItemHolder.notifyPlayState(holder);
        }
    }

    @Override
    public void onAdStarted() {
    }
}
