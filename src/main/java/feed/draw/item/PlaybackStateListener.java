/*
 * Reacts to playback events for the item at one fixed position by updating the holder's flags and
 * comm layout. State notifications are sent only when the page's current position equals that
 * position. The paused, hasPlayed and playCount fields are shared with the holder and other
 * callbacks, so the order in which these events arrive decides which notification goes out.
 */
package feed.draw.item;

import android.view.View;

import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import feed.draw.ad.VideoAdView;

public class PlaybackStateListener implements VideoAdView.AdPlaybackListener {
    
    public final DrawItemHolder holder;
    public final int position;
    
    public PlaybackStateListener(DrawItemHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    
    @Override
    public void onAdComplete(VideoAdView ad) {
        holder.refreshPlayState();
        VideoAdView currentAd = holder.currentAd;
        if (currentAd != null) {
            holder.resetAdLayout(currentAd);
        }
        
        // The cast requires pageCallback to be an ItemHolderBinding. If onAdPause set paused,
        // completion reports a pause and clears the flag; otherwise it reports play.
        if (holder.pageCallback != null && ((ItemHolderBinding) holder.pageCallback).holder.currentPosition == position) {
            if (holder.paused) {
                DrawItemHolder.notifyPauseState(holder);
                holder.paused = false;
            } else {
                DrawItemHolder.notifyPlayState(holder);
            }
        }
    }

    @Override
    public void onAdPlay(VideoAdView ad) {
        holder.hasPlayed = true;
        holder.playCount++;
        // On every second play the count wraps back to 0, e.g. 1 then 2 resets to 0. At that point
        // the loop state is refreshed and the comm layout is hidden.
        if (holder.playCount >= 2) {
            holder.playCount = 0;
            holder.updateLoopState();
            holder.commLayout.setVisibility(View.GONE);
        }
        
        if (holder.pageCallback != null && ((ItemHolderBinding) holder.pageCallback).holder.currentPosition == position) {
            DrawItemHolder.notifyStartState(holder);
        }
    }

    @Override
    public void onAdPause(VideoAdView ad) {
        holder.paused = true;
        DPDrawAdCommLayout view = holder.commLayout;
        if (view != null) {
            view.c();
            holder.bindAdLayout(ad);
        }
        
        // The pause state is shown only before the first play. Once hasPlayed is set, the paused
        // flag is cleared at once, so a later completion does not report a pause.
        if (!holder.hasPlayed) {
            holder.showPauseState();
        } else {
            holder.paused = false;
        }
    }

    @Override
    public void onAdError(VideoAdView ad) {
    }

    @Override
    public void onAdResume(VideoAdView ad) {
        // resumed is set before the refresh so that refreshPlayState sees the resumed state.
        holder.resumed = true;
        holder.refreshPlayState();
        if (holder.pageCallback != null && ((ItemHolderBinding) holder.pageCallback).holder.currentPosition == position) {
            DrawItemHolder.notifyPlayState(holder);
        }
    }

    @Override
    public void onProgress(long current, long duration) {
        DrawItemHolder.updateProgress(holder, current, duration);
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }
}
