/*
 * A muted, looping video view that plays only while at least half of it is on screen. After it is
 * attached to a window, a Runnable on a Handler checks visibility every 500 ms and passes the
 * result to updatePlayback. updatePlayback starts playback and sends one action-16 report for each
 * stretch of visibility, and it pauses playback and re-arms the report once the view drops below
 * half. Window focus changes feed the same decision, and detaching clears the handler, which stops
 * the polling.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import game.sdk.core.LayoutRes;
import game.sdk.core.report.EventBuilder;
import app.webview.ViewVisibility;

import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

public class GameVideoPlayer extends BaseVideoPlayer {

    public boolean statsSent;
    public String tabId;
    public String templateId;

    private static f_2 buildOptions() {
        f_2 options = new f_2();
        options.d = LayoutRes.cmgame_sdk_item_video_player_controller;
        options.b = h_2.TextureView;
        options.c = e_2.FULL_SCREEN;
        options.a = i_2.MEDIA_PLAYER;
        return options;
    }

    /**
     * The handler is bound to the looper of the thread that builds the view, so construction has
     * to happen on a looper thread such as the main thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public int checkIntervalMs = 500;

    public String gameId = "";

    // Re-checks visibility every interval and starts or pauses playback accordingly
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {

            boolean has = isHalfVisible(GameVideoPlayer.this);
            updatePlayback(has);

            // The runnable reposts itself, so the check repeats twice a second until
            // onDetachedFromWindow clears the queue.
            handler.postDelayed(checkRunnable, checkIntervalMs);
        }
    };

    public GameVideoPlayer(Context context) {
        super(context, buildOptions());
        setMute(true);
        enableMultiPlay(true);
        setReplay(true);

        useVideoCache(true);

        setScreenOnWhilePlaying(false);
    }

    public static boolean isHalfVisible(GameVideoPlayer view) {
        return ViewVisibility.isViewVisibleRatio(view, 0.5f);
    }

    /**
     * statsSent debounces the report: visible, visible, hidden, visible sends two reports, because
     * each hidden pass resets the flag.
     */
    public final void updatePlayback(boolean has) {
        if (has) {
            if (!isPlaying()) {
                start();
            }
            if (!statsSent) {
                EventBuilder builder = new EventBuilder();
                // The report carries gameId, tabId and templateId, so their setters should run
                // before the view first becomes visible.
                builder.setAction(16);
                builder.put("gamename", gameId);
                builder.put("tab", tabId);
                builder.put("theme_name",templateId);
                builder.report();
                statsSent = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }
            statsSent = false;
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(checkRunnable, checkIntervalMs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message on this handler, which ends the
        // self-reposting check loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        Log.d("CmVideoPlayer", "onFinishTemporaryDetach: ");
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d("CmVideoPlayer", "onStartTemporaryDetach: ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("CmVideoPlayer", "onWindowFocusChanged: " + hasWindowFocus);
        // Losing focus pauses playback at once, while gaining focus starts it regardless of how
        // much of the view shows; the next poll re-checks visibility within one interval.
        updatePlayback(hasWindowFocus);
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
