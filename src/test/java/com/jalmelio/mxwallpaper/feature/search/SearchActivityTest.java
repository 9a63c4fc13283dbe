package com.jalmelio.mxwallpaper.feature.search;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.robolectric.RuntimeEnvironment;

import com.jalmelio.mxwallpaper.feature.home.pojo.Meta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Await;

/** Search: hot tags, then results in the wallpaper and video tabs, by a tag, the IME action, the button or the hint. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("confirmed", true).commit();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
    }

    Meta wallpapers() {
        return activity.searchResultView.wallpaperFragment.pageMeta;
    }

    @Test
    public void aHotTagSearchesWallpapersThenVideos() {
        Await.until("hot tags", () -> activity.hotTagsView.adapter.getItemCount() == 10);
        assertEquals("动漫", activity.hotTagsView.adapter.tags.get(0).tag);
        Await.until("tag row", () -> activity.hotTagsView.findViewById(com.jalmelio.mxwallpaper.R.id.tag_name) != null);
        activity.hotTagsView.findViewById(com.jalmelio.mxwallpaper.R.id.tag_name).performClick();
        assertEquals(View.GONE, activity.hotTagsView.getVisibility());
        assertEquals("动漫", activity.searchInput.getText().toString());
        Await.until("wallpaper results", () -> wallpapers() != null);
        assertEquals(8, wallpapers().total);
        assertEquals("w006", activity.searchResultView.wallpaperFragment.adapter.searchResult.list.get(0).id);

        activity.searchResultView.viewPager.setCurrentItem(1);
        Await.until("video results", () -> activity.searchResultView.videoFragment.pageMeta != null);
        assertEquals("v006", activity.searchResultView.videoFragment.adapter.searchResult.list.get(0).id);
    }

    @Test
    public void theImeActionTheButtonAndTheHintSearch() {
        activity.searchInput.setText("海边");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until("results for 海边", () -> wallpapers() != null);
        assertEquals(2, wallpapers().total);

        activity.searchInput.setText("");
        activity.searchButton.performClick();
        assertEquals("风景", activity.searchInput.getText().toString());
        Await.until("results for the hint", () -> wallpapers().total == 8);
        Await.until("their cells", () -> activity.searchResultView.wallpaperFragment.recyclerView.getChildCount() > 0);

        // A search without results leaves no cell of the last one.
        activity.searchInput.setText("没有这个");
        activity.searchButton.performClick();
        Await.until("no results", () -> wallpapers().total == 0);
        Await.until("an empty grid", () -> activity.searchResultView.wallpaperFragment.recyclerView.getChildCount() == 0);

        activity.searchInput.setText("  ");
        activity.searchButton.performClick();
        Await.until("the error toast", () -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSearchOnARecreatedScreenShowsItsResults() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().recreate().get();
        activity.searchInput.setText("海边");
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until("results for 海边", () -> wallpapers() != null);
        assertEquals(2, wallpapers().total);
    }
}
