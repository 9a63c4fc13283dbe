package com.jalmelio.mxwallpaper.feature.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.common.activities.BaseActivity;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemSrc;
import com.jalmelio.mxwallpaper.feature.home.talnebex.setbgActivity;
import com.jalmelio.mxwallpaper.feature.home.talnebex.service.ViewService;
import com.jalmelio.mxwallpaper.wallpaper.MXWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import app.prefs.DefaultPreferences;
import app.prefs.VideoPreferences;
import stubserver.Await;
import stubserver.Files;
import stubserver.StubServer;
import talnebex.service.TimeConstants;
import wallpaper.video.player.WallpaperVideoPlayer;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static PreviewInfo info(String id, boolean video) {
        PreviewInfo info = new PreviewInfo();
        info.id = id;
        info.title = "海边湖泊";
        info.selected = video;
        info.cover = new ItemCover(Files.image(id, 180, 320).get("url").getAsString());
        info.src = new ItemSrc();
        info.src.url = video ? Files.video(id, 2).get("url").getAsString() : info.cover.url;
        return info;
    }

    PreviewActivity open(PreviewInfo info) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewActivity.launch(info, list, "", "newest", "");
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    @Test
    public void anImageIsDownloadedAndAppliedAsWallpaper() throws Exception {
        PreviewInfo info = info("w001", false);
        PreviewActivity activity = open(info);
        assertFalse(activity.getWallpaperFile().exists());

        activity.binding.downloadBtn.performClick();
        Await.until("the wallpaper set", () -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));

        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // the file name is mapped to the cover it was downloaded for
        assertEquals(info.cover.url, DefaultPreferences.getInstance().getString(activity.getWallpaperFile().getName(), null));
    }

    @Test
    public void aBrokenOffDownloadResumesWhereItStopped() throws Exception {
        // Half a file is resumed from a 206. A whole one whose rename was cut off asks for a range
        // past its end, gets the file again with a 200, and starts over.
        for (int part : new int[]{2, 1}) {
            PreviewInfo info = info("w004", false);
            PreviewActivity activity = open(info);
            byte[] image = StubServer.answer(info.src.url).body;
            File tmp = new File(activity.getWallpaperFile().getPath() + ".tmp");
            tmp.getParentFile().mkdirs();
            java.nio.file.Files.write(tmp.toPath(), Arrays.copyOf(image, image.length / part));

            ShadowToast.reset();
            activity.binding.downloadBtn.performClick();
            Await.until("the wallpaper set", () -> "壁纸设置成功".equals(ShadowToast.getTextOfLatestToast()));
            assertArrayEquals(image, java.nio.file.Files.readAllBytes(activity.getWallpaperFile().toPath()));
            activity.getWallpaperFile().delete();
        }
    }

    @Test
    public void aVideoIsPreviewedMutedThenSetAsLiveWallpaperAndPlayedMutedByTheService() throws Exception {
        PreviewInfo info = info("v001", true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(info.src.url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        BaseActivity.statusBarEnabled = true;
        PreviewActivity activity = open(info);
        // The preview plays muted, as last chosen; a tap on the sound button turns the sound on.
        activity.videoView.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        ShadowMediaPlayer preview = shadowOf(((WallpaperVideoPlayer) activity.videoView.getPlayer()).player.b.mediaPlayer);
        Await.until("the preview playing", () -> preview.getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(0f, preview.getLeftVolume(), 0f);
        activity.silenceView.performClick();
        assertEquals(1f, preview.getLeftVolume(), 0f);

        activity.binding.downloadBtn.performClick();
        Await.until("the sound dialog", () -> activity.videoDialog != null && activity.videoDialog.isShowing());
        activity.videoDialog.findViewById(R.id.video_btn_no).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName component = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(MXWallpaperService.class.getName(), component.getClassName());
        assertNull("the chooser opens once", shadowOf(activity).getNextStartedActivity());
        String path = activity.getWallpaperFile().getAbsolutePath();
        assertEquals(path, VideoPreferences.getInstance().getString("video_path", null));

        // the system's picker runs the chosen wallpaper service, which plays the stored video
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MXWallpaperService service = Robolectric.buildService(MXWallpaperService.class).create().get();
        MXWallpaperService.VideoEngine engine = (MXWallpaperService.VideoEngine) service.onCreateEngine();
        ReflectionHelpers.setField(engine, "mReportedVisible", true);
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowMediaPlayer player = shadowOf(engine.mediaPlayer);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(0f, player.getLeftVolume(), 0f);
    }

    @Test
    public void anImageBecomesTheOverlayBackground() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.android.browser").setFirstTimeStamp(TimeConstants.oneWeekAgo + 1)
                .setLastTimeStamp(TimeConstants.appStartTime - 1).build());
        PreviewActivity activity = open(info("w002", false));
        activity.binding.downloadBtn2.performClick();
        Await.until("the overlay settings", () -> shadowOf(activity).peekNextStartedActivity() != null);

        ActivityController<setbgActivity> screen = Robolectric.buildActivity(setbgActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        setbgActivity settings = screen.get();
        assertEquals(activity.getWallpaperFile().getAbsolutePath(), settings.wallpaperName);
        Intent start = shadowOf(settings).getNextStartedService();
        assertEquals(ViewService.class.getName(), start.getComponent().getClassName());
        ViewService overlay = Robolectric.buildService(ViewService.class, start).create().startCommand(0, 1).get();

        ShadowWindowManagerImpl windows = Shadow.extract(overlay.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(overlay.rootView));
        assertEquals(View.VISIBLE, overlay.imageView.getVisibility());
        assertNotNull(overlay.imageView.getBackground());
        assertEquals(0.2f, overlay.imageView.getAlpha(), 0.001f);

        // Switched on, applied and left, the overlay waits for WeChat, and comes up when WeChat is opened later.
        settings.onOffCheckBox.performClick();
        settings.findViewById(R.id.btn_apply).performClick();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(windows.getViews().contains(overlay.rootView));
        long now = System.currentTimeMillis();
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName("com.tencent.mm").setFirstTimeStamp(now).setLastTimeStamp(now).setLastTimeUsed(now).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(windows.getViews().contains(overlay.rootView));
    }

    @Test
    public void withoutOverlayPermissionTheBackgroundAsksForIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        PreviewActivity activity = open(info("w003", false));
        activity.binding.downloadBtn2.performClick();
        Await.until("the permission dialog", () -> activity.permissionDialog != null);

        assertTrue(activity.permissionDialog.isShowing());
        assertTrue(activity.overlayButton.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
