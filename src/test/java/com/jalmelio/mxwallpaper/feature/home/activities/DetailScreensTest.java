package com.jalmelio.mxwallpaper.feature.home.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyDetail;
import com.jalmelio.mxwallpaper.feature.preview.PotraitPreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.home.browse.ClassifyDetailAltFragment;
import app.home.browse.ClassifyDetailFragment;
import app.home.browse.TopicDetailFragment;
import stubserver.Await;

/** The category (hot/new), topic and avatar category screens, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without consent no ad comes, as with an ad no-fill: the grids show their items alone.
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().clear().commit();
    }

    <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(context, screen)).setup().visible().get();
    }

    static String firstContentId(ClassifyDetail detail) {
        for (ClassifyDetail.ClassifyDetailItem item : detail.list) if (item.ad == null) return item.id;
        return null;
    }

    @Test
    public void categoryShowsItsHotAndNewPagesOfVideosOrWallpapers() {
        ClassifyDetailActivity videos = open(ClassifyDetailActivity.class,
                new Intent().putExtra("title", "动漫").putExtra("id", "2").putExtra("is_video", true));
        assertEquals("动漫", ((TextView) videos.findViewById(R.id.title)).getText().toString());
        List<Fragment> pages = videos.getSupportFragmentManager().getFragments();
        ClassifyDetailFragment hot = (ClassifyDetailFragment) pages.get(0), fresh = (ClassifyDetailFragment) pages.get(1);
        Await.until("both pages", () -> hot.adapter.data != null && fresh.adapter.data != null);
        assertEquals("v006", firstContentId(hot.adapter.data));
        assertEquals("v022", firstContentId(fresh.adapter.data));
        assertEquals(8, hot.adapter.data.meta.total);
        assertTrue(hot.pageLoader.hidden);
        Await.until("the hot page's first cell", () -> hot.recyclerView.findViewHolderForAdapterPosition(0) != null);

        ClassifyDetailActivity wallpapers = open(ClassifyDetailActivity.class, new Intent().putExtra("title", "动漫").putExtra("id", "2"));
        ClassifyDetailAltFragment wallHot = (ClassifyDetailAltFragment) wallpapers.getSupportFragmentManager().getFragments().get(0);
        Await.until("wallpaper page", () -> wallHot.adapter.data != null);
        assertEquals("w006", firstContentId(wallHot.adapter.data));
    }

    @Test
    public void topicListsItsVideosAndOpensThePreviewOnTheTopicChannel() {
        TopicDetailActivity topic = open(TopicDetailActivity.class,
                new Intent().putExtra("topic_id", "t1").putExtra("title", "专题").putExtra("type", true));
        TopicDetailFragment list = (TopicDetailFragment) topic.getSupportFragmentManager().findFragmentById(R.id.container);
        Await.until("topic page", () -> list.adapter.topicDetail != null);
        assertEquals(5, list.adapter.topicDetail.meta.total);
        assertEquals("v019", list.adapter.topicDetail.list.get(0).id);

        Await.until("first cell", () -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview).performClick();
        Intent started = shadowOf(topic).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("topic", started.getStringExtra("type"));
    }

    @Test
    public void avatarCategoryShowsItsPicturesAndOpensThePortraitPreview() {
        PotraitClassifyDetailActivity avatars = open(PotraitClassifyDetailActivity.class,
                new Intent().putExtra("title", "头像").putExtra("id", "1"));
        Await.until("avatar page", () -> avatars.adapter.data != null);
        assertEquals(10, avatars.adapter.data.list.size());
        assertEquals("a011", avatars.adapter.data.list.get(0).id);
        assertTrue(avatars.pageLoader.hidden);

        RecyclerView grid = avatars.recyclerView;
        Await.until("first cell", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview).performClick();
        Intent started = shadowOf(avatars).getNextStartedActivity();
        assertEquals(PotraitPreviewActivity.class.getName(), started.getComponent().getClassName());
        PreviewInfo info = started.getParcelableExtra("info");
        assertEquals("头像", info.note);
        assertEquals("https://contents.example/files/img/a011_480x480.png", info.cover.url);
        assertEquals("sort", started.getStringExtra("type"));
    }
}
