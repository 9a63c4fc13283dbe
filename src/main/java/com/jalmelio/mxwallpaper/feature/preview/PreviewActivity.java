/*
 * Shows one wallpaper from a PreviewInfo passed in the Intent: a looping video when info.selected
 * is true, otherwise a still image with an effect panel. Each action (apply wallpaper, apply
 * background, save, share) runs at once when the file from getWallpaperFile exists; otherwise it
 * is stored in pendingAction and startDownload fetches the file. downloadListener then runs the
 * stored action from onComplete and rebinds the views. The video player reports back through
 * onReady and onVideoClick, and the mute choice lives in the shared static
 * BaseActivity.statusBarEnabled. onCreate must run bindViews before it touches silenceView,
 * because bindViews is where that field is set.
 */
package com.jalmelio.mxwallpaper.feature.preview;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ActivityPreviewBinding;
import app.download.DownloadManager;
import app.download.DownloadTask2;
import app.effect.apply.EffectApplier;
import app.effect.apply.EffectReadyListener;
import app.effect.apply.SelectedEffect;
import app.finger.effect.data.LocalEffectLoader;
import app.finger.effect.panel.EffectPanel;
import app.glide.GlideRequest;
import app.glide.GlideRequests;
import app.preview.MuteVideoClickListener;
import app.preview.PreviewActionClickListener;
import app.preview.PreviewBackKeyListener;
import app.preview.PreviewDialogKeyListener;
import app.preview.PreviewImageTarget;
import app.preview.UnmuteVideoClickListener;
import app.preview.UsageAccessClickListener;
import app.prefs.DefaultPreferences;
import app.wallpaper.util.WallpaperUtils2;
import core.effect.EffectStore;
import app.util.IndicatorUtils;
import wallpaper.video.player.ReadyListener;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.LocalEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.pojo.OnlineEffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectDisplayView;
import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;
import com.jalmelio.mxwallpaper.feature.home.talnebex.view.ExoVideoView;
import com.jalmelio.mxwallpaper.feature.home.view.RoundnessProgressBar;
import com.jalmelio.mxwallpaper.share.ShareDialog;
import com.nb.wpfinger.core.MagicWallpaperService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import com.bumptech.glide.Glide;

/**
 * Acts as its own click listener, video-ready listener, video-tap listener and effect-ready
 * callback, so all views and the effect pipeline route their events back into this one instance.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener, ReadyListener,
        ExoVideoView.OnVideoClickListener, EffectReadyListener {

    public ActivityPreviewBinding binding;
    public ExoVideoView videoView;
    public DownloadTask2 downloadTask;

    /**
     * Read from the Intent in onCreate; when the Intent is null, onCreate returns early and this
     * stays null.
     */
    public PreviewInfo info;

    public String channel;
    public String firstTag, secondTag; // 标签

    public ImageView previewImage;
    public boolean controlsHidden; // 显示/隐藏
    public RoundnessProgressBar progressBar;

    public ImageView backView;
    public ImageView saveView;
    public ImageView silenceView;
    /**
     * Set by playVideo to whether the video is already cached; onVideoClick uses it to toggle play
     * and pause instead of restarting playback.
     */
    public boolean localFileExists;

    public EffectDisplayView effectView;
    public EffectPanel effectController;

    private static final String EXTRA_INFO = "info";
    private static final String TYPE = "type";
    private static final String FIRST = "first";
    private static final String SECOND = "second";

    public Dialog videoDialog;

    public Dialog permissionDialog;
    /**
     * Recomputed each time applyBackground and onResume run; these flags are not kept in sync
     * between those calls.
     */
    public boolean overlayGranted;
    public boolean usageAccessGranted;
    public TextView overlayButton;
    public TextView usageAccessButton;

    // 待操作标记：1.应用壁纸 2.应用背景 3.保存 4.分享；0.无
    public int pendingAction = 0;
    // 分享准备
    public boolean sharePreparing;

    /**
     * Callbacks for the single running download; startDownload assigns this listener to every task
     * it starts.
     */
    public DownloadTask2.DownloadListener downloadListener = new DownloadTask2.DownloadListener() {

        @Override
        public void onProgress(DownloadTask2 task, long receivedBytes, long totalBytes) {
            // Float math keeps the fraction before scaling, e.g. 512 of 2048 bytes gives 100f *
            // 512 / 2048 = 25, whereas integer division would give 0 until the download finishes.
            progressBar.setProgress((int) (100f * receivedBytes / totalBytes));
        }

        @Override
        public void onStart(DownloadTask2 task) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        @Override
        public void onPause(DownloadTask2 task) {
            // bindViews hides the progress bar and re-registers the click listeners, so a paused
            // download leaves the screen as it was before the tap.
            bindViews();
        }

        @Override
        public void onComplete(DownloadTask2 task) {
            // Cleared before the destroyed check, so a later startDownload always asks
            // DownloadManager for a task again instead of reusing a finished one.
            downloadTask = null;
            if (isDestroyed()) {
                return;
            }

            // Runs the one action that was waiting for the file and then resets the slot to 0, so
            // the action does not repeat on a later download; 0 or any other value runs nothing.
            switch (pendingAction) {
                case 1:
                    applyWallpaper();
                    pendingAction = 0;
                    break;
                case 2:
                    applyBackground();
                    pendingAction = 0;
                    break;
                case 3:
                    saveToAlbum();
                    pendingAction = 0;
                    break;
                case 4:
                    showShareDialog(null);
                    pendingAction = 0;
            }

            // report
            String Wallpaper = info.selected ? "Wallpaper_Paper_Video_Download_ZXM" : "Wallpaper_Paper_Theme_Download_ZXM";
            // Event name depends on video versus image; the tags are added only when non-empty, so
            // an absent tag leaves no key rather than an empty value.
            HashMap<String, String> art = new HashMap<>();
            art.put("Channel", channel);
            art.put("Result", "success");
            if (!TextUtils.isEmpty(firstTag)) {
                art.put("FirstTag", firstTag);
            }

            if (!TextUtils.isEmpty(secondTag)) {
                art.put("SecondTag", secondTag);
            }

            WallpaperUtils2.reportEvent(PreviewActivity.this, Wallpaper, art);

            // Rebinding also sends the enter_video or enter_pic analytics event again, because
            // bindViews logs it on every call.
            bindViews();
            // Records the cover URL under the downloaded file's name in the default preferences.
            DefaultPreferences.getInstance().setString(getWallpaperFile().getName(), info.cover.url);
        }

        @Override
        public void onError(DownloadTask2 task, Throwable e) {
            // The action in pendingAction is not cleared here, so the next successful download
            // still runs it.
            bindViews();
            Toast.makeText(PreviewActivity.this, R.string.download_failed, Toast.LENGTH_LONG)
                    .show();
            String Wallpaper = info.selected ? "Wallpaper_Paper_Video_Download_ZXM" : "Wallpaper_Paper_Theme_Download_ZXM";
            HashMap<String, String> art = new HashMap<>();
            art.put("Channel", channel);
            art.put("Result", "fail");
            if (!TextUtils.isEmpty(firstTag)) {
                art.put("FirstTag", firstTag);
            }
            if (!TextUtils.isEmpty(secondTag)) {
                art.put("SecondTag", secondTag);
            }

            WallpaperUtils2.reportEvent(PreviewActivity.this, Wallpaper, art);
        }
    };

    @Override
    public void onReady() {
        // Applies the remembered mute state now that the player plays; see setSilent.
        setSilent(BaseActivity.statusBarEnabled);
        // After this block controlsHidden is always true once the player is ready, which makes
        // onVideoClick toggle pause and resume instead of calling playVideo.
        if (!controlsHidden) {
            controlsHidden = true;
        }

        // Fades the static cover out over 200 ms so the video shows through without a hard cut.
        if (previewImage != null && previewImage.getVisibility() != View.GONE) {
            controlsHidden = true;

            previewImage.animate().alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    previewImage.setVisibility(View.GONE);
                    // Alpha is restored after hiding so that, if the image is shown again later,
                    // it is not fully transparent.
                    previewImage.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }

        // The play overlay is no longer needed once the player reports it is ready.
        if (binding.videoControl.getVisibility() != View.GONE) {
            binding.videoControl.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or reuses the download of info.src.url into getWallpaperFile; callers set
     * pendingAction first so that onComplete knows what to do with the file.
     */
    public final void startDownload() {
        // On Android 6.0 and above, missing storage permission triggers a request and returns
        // without downloading; the pending action stays set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 没权限，去申请再下载
            if (!WallpaperUtils2.hasStoragePermission(this)) {
                WallpaperUtils2.requestStoragePermission(this);
                return;
            }
        }

        // A tap while a download is running only changes pendingAction, so when that download
        // completes only the most recently requested action runs.
        if (downloadTask != null && downloadTask.running) {
            // 忽略
            return;
        }

        String filePath = getWallpaperFile().getAbsolutePath();
        downloadTask = DownloadManager.INSTANCE.getTask(info.src.url, filePath);
        // The listener is attached before start so that onStart and onProgress reach this
        // activity.
        downloadTask.listener = downloadListener;
        downloadTask.start();
    }

    /**
     * Video files and image files are stored in different places, and every feature here reads the
     * file through this method, so they must agree on this path.
     */
    public final File getWallpaperFile() {
        if (info.selected) {
            return WallpaperUtils2.getCacheFile(info.src.url, info.id);
        } else {

            // The image file name is the MD5 of the source URL followed by the id with no
            // separator, e.g. id 42 gives "<md5-hex>42" inside the MxWallpaper directory.
            return new File(WallpaperUtils2.getMxWallpaperDir(), WallpaperUtils2.md5(info.src.url) + info.id);
        }
    }

    /**
     * Called from onCreate and from every download callback; it is idempotent apart from
     * re-sending analytics, and it returns early once the activity is destroyed.
     */
    public final void bindViews() {
        if (isDestroyed()) {
            return;
        }
        binding.downloadBtn.setOnClickListener(this);
        binding.downloadBtn2.setOnClickListener(this);
        // silenceView is assigned only here, so any code that uses it must run after the first
        // bindViews call.
        silenceView = findViewById(R.id.iv_silence);
        previewImage = binding.background;
        progressBar = binding.detailProgressbar;

        // Each rebind hides the progress bar; the download's onStart shows it again.
        progressBar.setVisibility(View.GONE);

        videoView = binding.videoView;
        // Registers this activity for onReady, which hides the cover and play overlay once
        // playback can start.
        videoView.getPlayer().setReadyListener(this);
        videoView.setOnVideoClickListener(this);

        // Video mode shows the cover image until the player is ready and hides the background
        // button and its spacer; image mode loads the full source and hides every video view.
        if (info.selected) {
            // 显示视频封面
            Glide.with(this).load(info.cover.url).into(previewImage);

            binding.strut.setVisibility(View.GONE);
            binding.downloadBtn2.setVisibility(View.GONE);

            MobclickAgent.onEvent(this, "enter_video");
        } else {
            Glide.with(this).load(info.src.url).into(previewImage);
            videoView.setVisibility(View.GONE);
            binding.videoControl.setVisibility(View.GONE);
            MobclickAgent.onEvent(this, "enter_pic");
        }
    }

    /**
     * Launches setbgActivity only when both overlay and usage-stats access are granted; otherwise
     * it shows a dialog listing the missing grants, which onResume updates after the user returns
     * from settings.
     */
    public void applyBackground() {

        overlayGranted = WallpaperUtils2.hasOverlayPermission(this);
        usageAccessGranted = WallpaperUtils2.hasUsageStatsAccess(this);

        // Both flags are already computed, so the non-short-circuit | here gives the same result
        // as ||.
        if (!usageAccessGranted | !overlayGranted) {

            MobclickAgent.onEvent(this, "open_permission");

            permissionDialog = new Dialog(this, R.style.BottomDialogStyle);
            View dialogContent = LayoutInflater.from(this).inflate(R.layout.check_permission_dialog, null);
            TextView fromAlbumText = dialogContent.findViewById(R.id.from_album_text);
            overlayButton = dialogContent.findViewById(R.id.bd_btn1);
            usageAccessButton = dialogContent.findViewById(R.id.bd_btn2);

            // A granted permission shows as an already-enabled, disabled button; only missing ones
            // get a click listener that leads to granting them.
            if (overlayGranted) {
                overlayButton.setText("已开启");//激活
                overlayButton.setBackgroundResource(R.drawable.launcher_video_btn_bg_2);
                overlayButton.setEnabled(false);
            } else {
                overlayButton.setOnClickListener(new PreviewActionClickListener(this));
            }

            if (usageAccessGranted) {
                usageAccessButton.setText("已开启");//激活
                usageAccessButton.setBackgroundResource(R.drawable.launcher_video_btn_bg_2);
                usageAccessButton.setEnabled(false);
            } else {
                usageAccessButton.setOnClickListener(new UsageAccessClickListener(this));
            }
            permissionDialog.setOnKeyListener(new PreviewDialogKeyListener(this));
            permissionDialog.setContentView(dialogContent);

            Window window = permissionDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            permissionDialog.show();
        } else {
            // Passes the local file path and the video flag, so the file must already exist;
            // onClick makes sure of that.
            setbgActivity.launch(getWallpaperFile().getAbsolutePath(), info.selected, this);
            MobclickAgent.onEvent(this, "open_havep_third_bg");
        }

        // The apply event is sent whether the dialog was shown or the background was launched, and
        // it carries FirstTag but not SecondTag.
        HashMap<String, String> art = new HashMap<>();
        art.put("Channel", channel);
        art.put("Function", "background");
        if (!TextUtils.isEmpty(firstTag)) {
            art.put("FirstTag", firstTag);
        }


        WallpaperUtils2.reportEvent(this, "Wallpaper_Paper_Theme_Apply_ZXM", art);
    }

    /**
     * Decodes the whole downloaded file into memory and saves it to the album under info.title.
     */
    public void saveToAlbum() {
        Bitmap bitmap = null;
        String filePath = getWallpaperFile().getAbsolutePath();
        // Any decode failure, including running out of memory, leaves bitmap null, and nothing is
        // saved or shown to the user.
        try (FileInputStream fis = new FileInputStream(filePath)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        if (bitmap != null) {
            WallpaperUtils2.saveBitmapToAlbum(this, bitmap, info.title);
        }
    }

    /**
     * Stops any running playback before switching the source, so replaying does not overlap the
     * old stream.
     */
    public final void playVideo() {
        if (videoView.getPlayer().isStarted())
            videoView.getPlayer().stop();
        // Uses the same cache location that getWallpaperFile returns in video mode, so a finished
        // video download is picked up here.
        File f = WallpaperUtils2.getCacheFile(info.src.url, info.id);

        if (f.exists()) {
            localFileExists = true;
        } else {
            localFileExists = false;
        }
        // Plays from the cached file when present, otherwise streams from the network URL; both
        // loop.
        if (f.exists()) {
            // 已缓存：循环播放本地文件
            videoView.getPlayer().setLooping(true);
            videoView.getPlayer().setVideoUri(Uri.fromFile(new File(f.getAbsolutePath())));
        } else {
            // 未缓存：循环播放网络地址
            videoView.getPlayer().setLooping(true);
            videoView.getPlayer().setVideoUri(Uri.parse(info.src.url));
        }
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * Video mode only asks about sound through a dialog whose mute and unmute buttons carry on the
     * apply; image mode applies directly and chooses a path based on the effect panel.
     */
    public final void applyWallpaper() {
        if (info.selected) {
            videoDialog = new Dialog(this, R.style.BottomDialogStyle);
            View dialogContent = LayoutInflater.from(this).inflate(R.layout.video_pic_dialog, null);
            TextView no = dialogContent.findViewById(R.id.video_btn_no);
            TextView yes = dialogContent.findViewById(R.id.video_btn_yes);

            no.setOnClickListener(new MuteVideoClickListener(this));
            yes.setOnClickListener(new UnmuteVideoClickListener(this));

            // Not cancelable by an outside touch; the back key is handled by
            // PreviewBackKeyListener instead.
            videoDialog.setCancelable(false);
            videoDialog.setOnKeyListener(new PreviewBackKeyListener(this));
            videoDialog.setContentView(dialogContent);

            Window window = videoDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            videoDialog.show();
        } else {
            // 应用图片壁纸，有特效面板时按所选特效应用
            final EffectPanel panel = effectController;
            // The panel exists only in image mode; without it the plain image file is applied.
            if (panel != null) {
                final String path = getWallpaperFile().getAbsolutePath();
                // A missing file shows an error toast through the panel's activity and applies
                // nothing.
                if (!new File(path).exists()) {
                    Activity activity = panel.activity;
                    if (activity != null) {
                        IndicatorUtils.showToast(activity, activity.getString(R.string.f_wallpaper_load_error));
                    }
                } else if (panel.selectedEffect == null) {
                    // 未选特效时沿用当前已应用的特效
                    if (IndicatorUtils.isServiceRunning(panel.activity, MagicWallpaperService.class.getName())) {
                        // With no effect picked, the effect already running in
                        // MagicWallpaperService is reused; an effect id of "0", no stored effect,
                        // or the service not running all lead to the plain wallpaper path.
                        LocalEffectPojo appliedEffect = LocalEffectLoader.loadLocalEffect(panel.activity);
                        if (appliedEffect != null) {
                            if ("0".equals(appliedEffect.id)) {
                                WallpaperUtils2.setVideoWallpaperWithToast(panel.activity, path);
                            } else {
                                panel.startSetWallpaper(path, appliedEffect.getEffectPath());
                            }
                        } else {
                            WallpaperUtils2.setVideoWallpaperWithToast(panel.activity, path);
                        }
                    } else {
                        WallpaperUtils2.setVideoWallpaperWithToast(panel.activity, path);
                    }
                } else if (panel.binding.moreButton.isSelected()
                        && !"0".equals(panel.selectedEffect.effectPojo.id)) {
                    // This branch needs the more-button to be selected and an effect id other than
                    // "0"; otherwise control goes to the plain wallpaper path below.
                    final SelectedEffect effect = panel.selectedEffect;
                    boolean effectReady = false;
                    if (effect != null) {
                        String effectId = effect.effectPojo.id;
                        effectReady = "0".equals(effectId) || EffectStore.isDownloaded(effectId);
                    }
                    // A selected effect that is not yet downloaded is loaded first, and every
                    // state, progress and result update from EffectApplier is forwarded to
                    // panel.applyEffect together with the path.
                    if (!effectReady) {
                        if (effect == null) {
                            Context context = panel.activity;
                            if (context != null) {
                                IndicatorUtils.showToast(context,
                                        context.getString(R.string.f_apply_load_select_unknown_error));
                            }
                        } else {
                            // Only online effects show the loading toast; a local effect that is
                            // not ready goes straight to EffectApplier.
                            if (effect.effectPojo instanceof OnlineEffectPojo) {
                                Context context = panel.activity;
                                if (context != null) {
                                    IndicatorUtils.showToast(context,
                                            context.getString(R.string.f_apply_load_select_effect));
                                }
                            }
                            // 特效未就绪，先加载再应用
                            new EffectApplier(effect.effectPojo)
                                    .apply((state, progress, result, error) -> panel.applyEffect(path, effect,
                                            state, progress, result, error));
                        }
                    } else {
                        // A downloaded effect is applied at once with the file.
                        panel.applyWallpaper(path, effect);
                    }
                } else {
                    WallpaperUtils2.setVideoWallpaperWithToast(panel.activity, path);
                }
            } else {
                WallpaperUtils2.setVideoWallpaperWithToast(this, getWallpaperFile().getAbsolutePath());
            }

            // These analytics run for each image-mode outcome, including the missing-file case.
            MobclickAgent.onEvent(this, "set_pic");

            HashMap<String, String> art = new HashMap<>();
            art.put("Channel", channel);
            art.put("Function", "wallpaper");
            if (!TextUtils.isEmpty(firstTag)) {
                art.put("FirstTag", firstTag);
            }

            WallpaperUtils2.reportEvent(this, "Wallpaper_Paper_Theme_Apply_ZXM", art);
        }
    }

    /**
     * Handles request code 512 only while the effect panel exists, and always returns after
     * showing its result toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 特效壁纸的应用结果
        if (effectController != null && requestCode == 512) {
            if (resultCode == RESULT_OK) {
                IndicatorUtils.showToast(this, getString(R.string.f_apply_suc));
            } else if (resultCode == RESULT_CANCELED) {
                IndicatorUtils.showToast(this, getString(R.string.f_apply_cancel));
            } else {
                IndicatorUtils.showToast(this, getString(R.string.f_apply_error));
            }
            return;
        }

        // For request code 1024 a cancel result is still reported as success when a live wallpaper
        // is found to be active; any other result code falls through to the superclass.
        if (requestCode == 1024 && resultCode == RESULT_CANCELED) {
            if (WallpaperUtils2.isLiveWallpaperActive(this)) {
                Toast.makeText(this, R.string.toast_apply_succeed, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each action button either acts on the existing file or stores its action number and starts
     * the download, which performs the action when it completes.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.downloadBtn) {
            if (getWallpaperFile().exists()) {
                applyWallpaper();
            } else {
                pendingAction = 1;
                startDownload();
            }
            return;
        }
        if (v == binding.downloadBtn2) {
            if (getWallpaperFile().exists()) {
                applyBackground();
            } else {
                pendingAction = 2;
                startDownload();
            }
            return;
        }

        // This branch does not return, but the later checks compare against other views, so none
        // of them match the play overlay.
        if (v == binding.videoControl) {
            playVideo();
        }

        if (v == saveView) {
            MobclickAgent.onEvent(this, "Wallpaper_save_photo_LK");
            if (getWallpaperFile().exists()) {
                saveToAlbum();
            } else {
                pendingAction = 3;
                startDownload();
            }
            return;
        }
        // Video sharing needs a cover bitmap, which is loaded asynchronously into
        // PreviewImageTarget; image sharing needs the downloaded file.
        if (v == binding.shareImg) {
            if (info.selected) {
                // sharePreparing blocks a second cover load while one is running; nothing in this
                // class resets it.
                if (sharePreparing) {
                    IndicatorUtils.showToast(this, "正在准备分享素材");
                } else {
                    sharePreparing = true;
                    // 加载视频封面用于分享
                    com.bumptech.glide.RequestManager requests = (GlideRequests) Glide.with(this);
                    GlideRequest request = (GlideRequest) requests.asBitmap();
                    request.load(info.cover.url);
                    request.into(new PreviewImageTarget(this));
                }
            } else {
                if (getWallpaperFile().exists()) {
                    showShareDialog(null);
                } else {
                    pendingAction = 4;
                    startDownload();
                }
            }

        }

        // Toggles the stored mute state; setSilent ignores the toggle while the video is not
        // playing.
        if (v.getId() == R.id.iv_silence) {
            setSilent(!BaseActivity.statusBarEnabled);

            MobclickAgent.onEvent(this, "Wallpaper_SoundSwitch_Click_YYN");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up each required view by hand and fails with a NullPointerException naming the
        // view if the layout lacks it, before ActivityPreviewBinding is built.
        View root = getLayoutInflater().inflate(R.layout.activity_preview, null, false);
        ImageView back = root.findViewById(R.id.back);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: back");
        }
        ImageView background = root.findViewById(R.id.background);
        if (background == null) {
            throw new NullPointerException("Missing required view with ID: background");
        }
        RelativeLayout container = root.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: container");
        }
        RoundnessProgressBar detailProgressbar = root.findViewById(R.id.detail_progressbar);
        if (detailProgressbar == null) {
            throw new NullPointerException("Missing required view with ID: detailProgressbar");
        }
        RelativeLayout download = root.findViewById(R.id.download);
        if (download == null) {
            throw new NullPointerException("Missing required view with ID: download");
        }
        TextView downloadBtn = root.findViewById(R.id.download_btn);
        if (downloadBtn == null) {
            throw new NullPointerException("Missing required view with ID: downloadBtn");
        }
        TextView downloadBtn2 = root.findViewById(R.id.download_btn2);
        if (downloadBtn2 == null) {
            throw new NullPointerException("Missing required view with ID: downloadBtn2");
        }
        ImageView downloadWp = root.findViewById(R.id.download_wp);
        if (downloadWp == null) {
            throw new NullPointerException("Missing required view with ID: downloadWp");
        }
        ImageView ivSilence = root.findViewById(R.id.iv_silence);
        if (ivSilence == null) {
            throw new NullPointerException("Missing required view with ID: ivSilence");
        }
        ImageView shareImg = root.findViewById(R.id.share_img);
        if (shareImg == null) {
            throw new NullPointerException("Missing required view with ID: shareImg");
        }
        View strut = root.findViewById(R.id.strut);
        if (strut == null) {
            throw new NullPointerException("Missing required view with ID: strut");
        }
        ImageView videoControl = root.findViewById(R.id.video_control);
        if (videoControl == null) {
            throw new NullPointerException("Missing required view with ID: videoControl");
        }
        ExoVideoView exoVideoView = root.findViewById(R.id.video_view);
        if (exoVideoView == null) {
            throw new NullPointerException("Missing required view with ID: videoView");
        }
        binding = new ActivityPreviewBinding((RelativeLayout) root, back, background, container, detailProgressbar,
                download, downloadBtn, downloadBtn2, downloadWp, ivSilence, shareImg, strut, videoControl,
                exoVideoView);
        setContentView(binding.root);
        Intent intent = getIntent();

        // A null Intent leaves info null and skips all view setup after setContentView.
        if (intent == null) {
            return;
        }

        info = intent.getParcelableExtra(EXTRA_INFO);
        channel = intent.getStringExtra(TYPE);
        firstTag = intent.getStringExtra(FIRST);
        secondTag = intent.getStringExtra(SECOND);

        // Must run before the silenceView listener is set below, because bindViews assigns
        // silenceView.
        bindViews();

        // report
        String Wallpaper = info.selected ? "Wallpaper_Paper_Video_Browse_ZXM" : "Wallpaper_Paper_Theme_Browse_ZXM";
        HashMap<String, String> art = new HashMap<>();
        art.put("Channel", channel);
        if (!TextUtils.isEmpty(firstTag)) {
            art.put("FirstTag", firstTag);
        }
        if (!TextUtils.isEmpty(secondTag)) {
            art.put("SecondTag", secondTag);
        }

        WallpaperUtils2.reportEvent(this, Wallpaper, art);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saveView = (ImageView) findViewById(R.id.download_wp);
        saveView.setOnClickListener(this);

        silenceView.setOnClickListener(this);

        // Video mode hides save and share but keeps their space, and still registers the share
        // listener; image mode shows them and builds the effect panel.
        if (info.selected) {
            saveView.setVisibility(View.INVISIBLE); // 占位
            binding.shareImg.setVisibility(View.INVISIBLE);
            binding.shareImg.setOnClickListener(this);
            silenceView.setVisibility(View.VISIBLE);

            // 播放视频
            playVideo();
        } else {
            saveView.setVisibility(View.VISIBLE);
            binding.shareImg.setVisibility(View.VISIBLE);
            binding.shareImg.setOnClickListener(this);
            silenceView.setVisibility(View.GONE);

            // 显示特效面板
            effectView = new EffectDisplayView(binding.container);
            effectView.attach();

            // Creating the panel also makes applyWallpaper, onEffectReady and the 512 result
            // branch use the effect paths.
            effectController = new EffectPanel(this, effectView);
        }

        // 状态栏全透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void onDestroy() {
        // Sets the task's cancelled flag; onComplete additionally returns early on a destroyed
        // activity.
        if (downloadTask != null) {
            downloadTask.cancelled = true;
        }

        // The player is released before super.onDestroy so that playback resources are freed while
        // the views still exist.
        if (videoView != null) {
            videoView.getPlayer().release();
        }

        super.onDestroy();
        if (effectView != null) {
            effectView.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only when playing lets onResume restart from the same point.
        if (videoView.getPlayer().isPlaying())
            videoView.getPlayer().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Restarts the player whenever it is not playing, in image mode too where the video view is
     * hidden, then refreshes the permission dialog if applyBackground created one.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!videoView.getPlayer().isPlaying()) {
            videoView.getPlayer().start();
        }

        if (permissionDialog != null) {
            overlayGranted = WallpaperUtils2.hasOverlayPermission(this);
            usageAccessGranted = WallpaperUtils2.hasUsageStatsAccess(this);

            // Both grants close the dialog; otherwise only the newly granted buttons are switched
            // to the enabled, disabled state.
            if (overlayGranted && usageAccessGranted) {
                permissionDialog.dismiss();
            } else if (!overlayGranted | !usageAccessGranted) {
                if (overlayGranted) {
                    overlayButton.setText("已开启");//激活
                    overlayButton.setBackgroundResource(R.drawable.launcher_video_btn_bg_2);
                    overlayButton.setEnabled(false);
                }
                if (usageAccessGranted) {
                    usageAccessButton.setText("已开启");//激活
                    usageAccessButton.setBackgroundResource(R.drawable.launcher_video_btn_bg_2);
                    usageAccessButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Note the argument order: firstTag comes before channel, and channel is stored under the
     * "type" key that onCreate reads back into channel.
     */
    public static void launch(PreviewInfo info, Context context, String firstTag, String channel, String secondTag) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        intent.putExtra(TYPE, channel);
        intent.putExtra(FIRST, firstTag);
        intent.putExtra(SECOND, secondTag);
        context.startActivity(intent);
    }

    /**
     * Video sharing requires the cover bitmap and stops with a toast when it is null; image
     * sharing ignores the bitmap and shares the downloaded file by path.
     */
    public final void showShareDialog(Bitmap resource) {
        if (info.selected) {
            // 视频
            if (resource == null) {
                IndicatorUtils.showToast(this, "视频缩略图错误");
                return;
            }
            ShareDialog dialog = new ShareDialog(this);
            dialog.isVideo = true;
            dialog.videoUrl = info.src.url;
            dialog.thumbnail = resource;
            dialog.show();
        } else {
            // 图片
            ShareDialog dialog = new ShareDialog(this);
            dialog.imagePath = getWallpaperFile().getAbsolutePath();
            dialog.show();
        }

        // The share click is logged only when a dialog was shown.
        HashMap<String, String> properties = new HashMap<>();
        properties.put("location", "壁纸");
        MobclickAgent.onEvent(this, "Wallpaper_Share_Click_YYN", properties);
    }

    /**
     * Tapping the video needs an active, connected network even when the video is cached; without
     * one it shows a toast and returns.
     */
    @Override
    public void onVideoClick() {
        boolean success = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isConnected()
                    && ni.getState() == NetworkInfo.State.CONNECTED) {
                success = true;
            }
        }

        if (success && info != null) {

        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // Once the player has been ready or the file is cached, a tap toggles pause and resume;
        // pausing is skipped while the download progress bar is visible. Otherwise playback is
        // restarted from scratch.
        if (controlsHidden || localFileExists) {
            if (videoView != null && binding.videoControl != null) {
                if (videoView.getPlayer().isPlaying()) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        videoView.getPlayer().pause();
                        binding.videoControl.setVisibility(View.VISIBLE);
                    }
                } else {
                    videoView.getPlayer().start();
                    binding.videoControl.setVisibility(View.GONE);
                }
            }
            return;
        }
        playVideo();
    }

    /**
     * Records the newly ready effect as the panel's selection, in both its field and its view
     * model, and marks the more-button so that applyWallpaper takes the effect branch, then
     * applies the effect with the panel as the callback.
     */
    @Override
    public void onEffectReady(@NonNull String tab, @NonNull EffectPojo effectPojo) {
        EffectPanel panel = effectController;
        if (panel != null) {
            panel.selectedEffect = new SelectedEffect(tab, effectPojo);
            panel.viewModel.selectedEffect.setValue(panel.selectedEffect);
            panel.binding.moreButton.setSelected(true);
            new EffectApplier(effectPojo).apply(panel);
        }
    }

    /**
     * Does nothing unless the video is playing, so the stored state does not change either;
     * onReady calls this again once playback starts.
     */
    public final void setSilent(boolean silent) {
        if (videoView != null && videoView.getPlayer() != null && videoView.getPlayer().isPlaying()) {
            float vol = 0;
            if (silent) {
                vol = 0;
            } else {
                vol = 1;
            }
            // The mute state is kept in a static field on BaseActivity, so it carries over to
            // later preview screens.
            BaseActivity.statusBarEnabled = silent;
            videoView.getPlayer().setVolume(vol);
            // The icon reflects the new state: the silence image when muted, its other variant
            // when sound is on.
            int resid = silent ? R.mipmap.preview_video_silence : R.mipmap.preview_video_silence_n;
            silenceView.setImageResource(resid);
        }
    }
}
