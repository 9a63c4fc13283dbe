// Stand-in for the omgvideoplayer library's player view (com.tanjinc.omgvideoplayer.BaseVideoPlayer):
// a FrameLayout that plays its url with android.media.MediaPlayer on a TextureView, with a preview
// image until the first frame. The option types keep the callers' names (f_2 options, h_2 render
// view, e_2 full-screen mode, i_2 player kind).
package com.tanjinc.omgvideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class BaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static class f_2 {
        public i_2 a;
        public h_2 b;
        public e_2 c;
        public int d;
    }

    public enum h_2 { TextureView }

    public enum e_2 { FULL_SCREEN }

    public enum i_2 { MEDIA_PLAYER }

    /** The one playing player when multi-play is off. */
    public static BaseVideoPlayer current;

    public final f_2 options;
    public final TextureView textureView;
    public final ImageView preview;
    public MediaPlayer player;
    public Surface surface;
    public String url;
    public boolean mute, replay, multiPlay, cache, playing;

    public BaseVideoPlayer(Context context, f_2 options) {
        super(context);
        this.options = options;
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void enableMultiPlay(boolean multiPlay) {
        this.multiPlay = multiPlay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
        if (player != null) player.setLooping(replay);
    }

    public void useVideoCache(boolean cache) {
        this.cache = cache;
    }

    public void setScreenOnWhilePlaying(boolean on) {
        setKeepScreenOn(on);
    }

    public void setVideoUrl(String url) {
        release();
        this.url = url;
    }

    public void setPreviewImage(Drawable d) {
        preview.setImageDrawable(d);
    }

    public void setRootView(ViewGroup root) {
        if (getParent() == root) return;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (TextUtils.isEmpty(url)) return;
        if (!multiPlay && current != null && current != this) current.pause();
        current = this;
        playing = true;
        if (player != null) {
            player.start();
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setLooping(replay);
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
            if (surface != null) player.setSurface(surface);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (playing) {
                        mp.start();
                        preview.setVisibility(GONE);
                    }
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    public void pause() {
        playing = false;
        if (player != null && player.isPlaying()) player.pause();
    }

    public void release() {
        playing = false;
        if (current == this) current = null;
        if (player != null) {
            player.release();
            player = null;
        }
        preview.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
