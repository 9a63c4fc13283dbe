package com.jalmelio.mxwallpaper.feature.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.local.fragments.LocalPreviewActivity;
import com.jalmelio.mxwallpaper.wallpaper.MXWallpaperService;
import com.jalmelio.widget.utils.WidgetFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.local.LocalFragment;
import app.local.VideoFragment;
import app.local.WallpaperFragment;
import app.prefs.DefaultPreferences;
import app.prefs.VideoPreferences;
import app.wallpaper.util.WallpaperUtils2;
import stubserver.Await;

@RunWith(RobolectricTestRunner.class)
public class LocalActivityTest {
    Application app;
    LocalActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    static File put(File dir, String name) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    void open(int page) {
        activity = Robolectric.buildActivity(LocalActivity.class).setup().get();
        page(page);
    }

    void page(int page) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextView title() {
        return activity.findViewById(R.id.local_btn);
    }

    @Test
    public void listsVideosWallpapersAndAnEmptyWidgetTab() throws Exception {
        File a = put(WallpaperUtils2.getMxVideoDir(), "a.mp4");
        File b = put(WallpaperUtils2.getMxVideoDir(), "b.mp4");
        put(WallpaperUtils2.getMxWallpaperDir(), "w.jpg");
        DefaultPreferences.getInstance().setString("b.mp4", "http://cover.example/b.jpg");
        open(0);
        VideoFragment videos = (VideoFragment) activity.fragments.get(0);
        WallpaperFragment wallpapers = (WallpaperFragment) activity.fragments.get(1);
        Await.until("the local files", () -> videos.adapter.getItemCount() == 2 && wallpapers.adapter.getItemCount() == 1);
        for (int i = 0; i < 2; i++) {
            String path = videos.adapter.items.get(i).path, cover = videos.adapter.items.get(i).cover;
            assertEquals(path.equals(b.getAbsolutePath()) ? "http://cover.example/b.jpg" : a.getAbsolutePath(), cover);
        }
        assertEquals(View.GONE, videos.emptyView.getVisibility());

        // Edit mode on the video tab; switching tabs leaves it and puts the shared title back.
        title().performClick();
        assertEquals("取消", title().getText().toString());
        assertTrue(videos.editing);
        page(2);
        LocalFragment widgets = (LocalFragment) activity.fragments.get(2);
        Await.until("the widget tab's reload", () -> widgets.reloadPending);
        assertFalse(videos.editing);
        assertEquals("编辑", title().getText().toString());
        assertEquals("还没有下载过部件", widgets.emptyView.getText().toString());
        title().performClick();
        assertFalse(widgets.editMode);
    }

    @Test
    public void deletesASelectedWidgetWithItsTheme() throws Exception {
        File pic = put(WidgetFileUtils.getWidgetPathPic(app), "7widget_a.png");
        File theme = put(WidgetFileUtils.getWidgetPath(app), "7widget_a.png");
        File kept = put(WidgetFileUtils.getWidgetPathPic(app), "8widget_a.png");
        open(2);
        LocalFragment widgets = (LocalFragment) activity.fragments.get(2);
        Await.until("the widgets", () -> widgets.adapter.getItemCount() == 2);

        title().performClick();
        assertEquals(View.VISIBLE, widgets.editBottomLayout.getVisibility());
        assertFalse(widgets.deleteButton.isClickable());
        int index = widgets.adapter.items.get(0).path.equals(pic.getAbsolutePath()) ? 0 : 1;
        RecyclerView list = widgets.getView().findViewById(R.id.listview);
        Await.until("the cell", () -> list.findViewHolderForAdapterPosition(index) != null);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        assertTrue(widgets.deleteButton.isClickable());
        assertEquals("noall", widgets.selectButton.getTag());

        widgets.deleteButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的部件吗？", ((TextView) dialog.findViewById(R.id.from_album_text)).getText().toString());
        dialog.findViewById(R.id.local_btn_yes).performClick();

        assertFalse(pic.exists());
        assertFalse(theme.exists());
        assertTrue(kept.exists());
        assertEquals(1, widgets.adapter.getItemCount());
        assertEquals(View.GONE, widgets.editBottomLayout.getVisibility());
        assertEquals("编辑", title().getText().toString());
    }

    @Test
    public void aTappedVideoIsPreviewedAndAppliedAsLiveWallpaper() throws Exception {
        File video = put(WallpaperUtils2.getMxVideoDir(), "c.mp4");
        open(0);
        VideoFragment videos = (VideoFragment) activity.fragments.get(0);
        Await.until("the video", () -> videos.adapter.getItemCount() == 1);
        RecyclerView list = videos.getView().findViewById(R.id.listview);
        Await.until("the cell", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalPreviewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<LocalPreviewActivity> screen = Robolectric.buildActivity(LocalPreviewActivity.class, intent).setup();
        LocalPreviewActivity preview = screen.get();
        assertEquals(View.VISIBLE, preview.binding.videoView.getVisibility());
        // After a trip to the background only the player of the new surface is left.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        preview.surfaceCreated(preview.surfaceHolder);
        MediaPlayer first = preview.mediaPlayer;
        screen.pause().stop();
        preview.surfaceDestroyed(preview.surfaceHolder);
        screen.restart().start().resume();
        preview.surfaceCreated(preview.surfaceHolder);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(View.GONE, preview.binding.shareButton.getVisibility());
        assertEquals("设为动态壁纸", preview.binding.downloadTitle.getText().toString());

        preview.binding.downloadLayout.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, MXWallpaperService.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(video.getAbsolutePath(), VideoPreferences.getInstance().getString("video_path", ""));
    }
}
