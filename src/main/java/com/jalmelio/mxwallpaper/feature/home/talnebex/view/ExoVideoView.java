/*
 * Plays video into a TextureView and turns short taps into a click callback. The constructor
 * creates and initializes a WallpaperVideoPlayer and registers this view as its size listener and
 * as the texture's surface listener. The player is handed the SurfaceTexture when it becomes
 * available and is told when it is destroyed. Each video size report rebuilds the view transform.
 */
package com.jalmelio.mxwallpaper.feature.home.talnebex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TextureView;

import wallpaper.video.player.DisplayHolder;
import wallpaper.video.player.VideoPlayer;
import wallpaper.video.player.VideoSizeListener;
import wallpaper.video.player.WallpaperVideoPlayer;

public class ExoVideoView extends TextureView implements TextureView.SurfaceTextureListener, VideoSizeListener {
    public OnVideoClickListener onVideoClickListener;
    public VideoPlayer player;
    public float touchDownX, touchDownY;

    public ExoVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        player = new WallpaperVideoPlayer();
        player.initialize();
        player.setSizeListener(this);
        setSurfaceTextureListener(this);
    }

    // Scales the video so that it fills the view (center crop)
    @Override
    public void onVideoSize(int width, int height) {
        // Ratio of view size to video size on each axis; taking the larger one makes the video
        // cover the whole view and crops the other axis.
        float va = 1.0f * getWidth() / width, vb = 1.0f * getHeight() / height;
        Matrix matrix = new Matrix();
        float scale = Math.max(va, vb);
        // Read the matrix from the last step applied: preScale undoes the texture's default
        // stretch to view size, preTranslate centers the native-size frame, and postScale enlarges
        // it about the view center. For a 1080x1920 view and a 1920x1080 video, the frame is
        // offset by (-420, 420) and then scaled by about 1.78 to roughly 3413x1920, so the height
        // fits and the width is cropped.
        matrix.preTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);
        matrix.preScale(1.0f * width / getWidth(), 1.0f * height / getHeight());
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        setTransform(matrix);
        postInvalidate();
    }

    public VideoPlayer getPlayer() {
        return player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        player.setSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        player.onSurfaceTextureDestroyed(surface);
        // Returning false means the view does not release the texture itself; the player has just
        // been given it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only if neither axis moved 10dp or more, truncated to whole pixels;
                // at density 3 that means under 30px.
                if (Math.max(Math.abs(event.getX() - touchDownX), Math.abs(event.getY() - touchDownY)) < (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, DisplayHolder.displayMetrics) && onVideoClickListener != null) {
                    onVideoClickListener.onVideoClick();
                }
                break;
        }
        // Always consuming the event keeps the gesture coming, so ACTION_UP reaches this view
        // after ACTION_DOWN.
        return true;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // A background reaches TextureView only below API 23 and only when non-null, because newer
        // platform versions do not support a background on it.
        if (Build.VERSION.SDK_INT < 23 && background != null) super.setBackgroundDrawable(background);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        onVideoClickListener = listener;
    }

    public interface OnVideoClickListener {
        void onVideoClick();
    }
}
