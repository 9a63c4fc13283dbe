/*
 * Shows a full-screen preview of a locally stored wallpaper and lets the user apply it.
 * startPreview packs the cover, path and video flag into an Intent, and onCreate reads them back.
 * A video item plays its file on the SurfaceView once the surface exists; an image item is drawn
 * with Glide and can be shared. The MediaPlayer lives from surfaceCreated until surfaceDestroyed
 * or onDestroy, is stopped in onPause and re-prepared in onResume. Every volume change goes
 * through setMuted, so the icon and the shared mute flag stay in step.
 */
package com.jalmelio.mxwallpaper.feature.local.fragments;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.binding.VideoViewBase;
import app.wallpaper.util.WallpaperUtils2;
import app.util.IndicatorUtils;
import com.bumptech.glide.Glide;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.SwipeBackActivity;
import com.jalmelio.mxwallpaper.feature.local.pojo.LocalBean;
import com.jalmelio.mxwallpaper.share.ShareDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class LocalPreviewActivity extends SwipeBackActivity implements View.OnClickListener, SurfaceHolder.Callback {

    public VideoViewBase binding;
    /**
     * Null until surfaceCreated runs for a video item, and set back to null when the surface or
     * the activity is destroyed, so each use checks it first.
     */
    public MediaPlayer mediaPlayer;
    public SurfaceHolder surfaceHolder;

    /**
     * Copied from the Intent at the end of onCreate; surfaceCreated and setMuted read these fields
     * rather than the Intent.
     */
    public boolean isVideo;
    public String path;

    @Override public void onClick(View view) {
        // The downloadLayout test holds a complete if/else on isVideo, so the last else binds to
        // the downloadLayout test: the mute toggle runs only for views that are neither the back
        // button nor the download layout.
        if (view == binding.backButton) onBackPressed();
        else if (view == binding.downloadLayout) if (isVideo) {
            // Video items go through applyLiveWallpaperSafely and images through
            // setVideoWallpaperWithToast; both report the same event, told apart by the Type
            // parameter.
            WallpaperUtils2.applyLiveWallpaperSafely(this, 2048, false, path);
            final HashMap<String, String> params = new HashMap<>();
            params.put("Type", "video");
            WallpaperUtils2.reportAgentEvent(this, "Wallpaper_Local_Apply_ZXM", params);
        } else {
            WallpaperUtils2.setVideoWallpaperWithToast(this, path);
            final HashMap<String, String> params = new HashMap<>();
            params.put("Type", "theme");
            WallpaperUtils2.reportAgentEvent(this, "Wallpaper_Local_Apply_ZXM", params);
        }
        else if (view.getId() == R.id.iv_silence) {
            // setMuted ignores the request while nothing is playing, so a tap then changes neither
            // the volume, the icon nor the flag.
            setMuted(!statusBarEnabled);
            MobclickAgent.onEvent(this, "Wallpaper_SoundSwitch_Click_YYN");
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_local_preview);
        this.binding.backButton.setOnClickListener(this);

        Intent intent = getIntent();
        // These extra keys match the ones startPreview writes; a missing is_video gives the image
        // layout.
        boolean isVideo = intent.getBooleanExtra("is_video", false);
        String cover = intent.getStringExtra("cover");
        String path = intent.getStringExtra("path");

        if (isVideo) {
            this.binding.videoView.setVisibility(View.VISIBLE);
            this.binding.silenceIcon.setVisibility(View.VISIBLE);
            this.binding.silenceIcon.setOnClickListener(this);
            // Playback needs a surface, so player setup waits for the surfaceCreated callback
            // registered here.
            this.surfaceHolder = this.binding.videoView.getHolder();
            surfaceHolder.addCallback(this);
            Glide.with(this).load(cover).into(this.binding.backgroundImage);
            this.binding.shareButton.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(new File(path)).into(this.binding.backgroundImage);
            this.binding.videoView.setVisibility(View.GONE);
            this.binding.shareButton.setVisibility(View.VISIBLE);
            findViewById(R.id.share_img).setOnClickListener(v -> {
                // The file is re-checked at tap time, since it may have been removed after the
                // preview opened.
                if (TextUtils.isEmpty(path) || !(new File(path)).exists()) {
                    IndicatorUtils.showMessage(this, "文件不存在");
                } else {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.filePath = path;
                    shareDialog.show();

                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("location", "壁纸");
                    MobclickAgent.onEvent(this, "Wallpaper_Share_Click_YYN", parms);

                }

            });
            this.binding.silenceIcon.setVisibility(View.GONE);
        }
        this.binding.downloadTitle.setText(isVideo ? R.string.video_download_done : R.string.wallpaper_apply_hint);
        this.binding.downloadLayout.setOnClickListener(this);
        // The lambda above captured the locals; the fields are set here because surfaceCreated
        // reads the fields, not the locals.
        this.isVideo = isVideo;
        this.path = path;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Stop, detach from the display, reset, then release; clearing the field makes later
            // callbacks see no player.
            mediaPlayer.stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override public void onPause() {
        super.onPause();
        // A stopped player must be prepared again before it can start, which is why onResume calls
        // prepare before start.
        if (this.mediaPlayer != null) this.mediaPlayer.stop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Null on a resume that comes before the surface exists; in that case playback begins from
        // onPrepared instead.
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.prepare();
                this.mediaPlayer.start();
                // Re-applies the shared mute flag now that isPlaying is true, since setMuted does
                // nothing before that.
                setMuted(statusBarEnabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Only video items get a player.
        if (!isVideo) return;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        try {
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(final MediaPlayer mp) {
                    mp.setLooping(true);
                    mp.start();
                    setMuted(statusBarEnabled);
                }
            });
            // Preparation runs asynchronously; onPrepared starts playback and then applies the
            // mute flag, which setMuted can only do once the player is playing.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If the data source or player setup throws, the video view is hidden and the cover
            // image remains as the preview.
            binding.videoView.setVisibility(View.GONE);
        }
    }

    @Override public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Releasing here ties the player to the surface's life; the next surfaceCreated builds a
        // new one from path.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void startPreview(Context context, LocalBean bean, boolean isVideo) {
        Intent intent = new Intent(context, LocalPreviewActivity.class);
        intent.putExtra("cover", bean.cover);
        intent.putExtra("path", bean.path);
        intent.putExtra("is_video", isVideo);
        context.startActivity(intent);
    }

    // The mute state is shared with the other screens through the base activity
    public final void setMuted(boolean mute) {
        // Volume and icon change only for a playing video; otherwise statusBarEnabled is left
        // untouched, so the request is dropped rather than stored.
        if (isVideo && this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            // For example, mute true gives volume 0 on both channels and the silence icon, while
            // false gives 1 and the _n icon.
            final float volume = mute ? 0f : 1f;
            statusBarEnabled = mute;
            this.mediaPlayer.setVolume(volume, volume);
            if (this.binding != null && this.binding.silenceIcon != null) {
                final int imgRes = mute ? R.mipmap.preview_video_silence : R.mipmap.preview_video_silence_n;
                this.binding.silenceIcon.setImageResource(imgRes);
            }
        }
    }
}
