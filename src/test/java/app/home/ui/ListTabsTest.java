package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.TopList;
import com.jalmelio.mxwallpaper.feature.preview.PreviewActivity;
import com.jalmelio.mxwallpaper.feature.preview.PreviewInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.home.browse.TopListFragment;
import app.home.browse.TopListFragment2;
import classify.detail.adapter.TopListAdapter;
import stubserver.Await;

/** Tabs 0 (videos) and 1 (wallpapers): the newest grid from the stand-in server, paging as the user scrolls. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {
    AppCompatActivity activity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("confirmed", true).commit();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
    }

    /** Puts the tab on screen and hands back the list page its pager shows. */
    Fragment show(Fragment tab) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Await.until("the tab's page", () -> !tab.getChildFragmentManager().getFragments().isEmpty());
        return tab.getChildFragmentManager().getFragments().get(0);
    }

    static List<TopList.Item> content(TopListAdapter adapter) {
        List<TopList.Item> items = new ArrayList<>();
        for (TopList.Item item : adapter.topList.list) if (item.ad == null) items.add(item);
        return items;
    }

    /** Each cell on screen shows the list's item at its position: its cover, or an ad. */
    static boolean cellsMatchTheList(RecyclerView grid, TopListAdapter adapter) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TopListAdapter.TopViewHolder cell = (TopListAdapter.TopViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            TopList.Item item = adapter.topList.list.get(cell.getAdapterPosition());
            if (item.ad == null ? cell.coverImage.getTag(R.id.preview) != item : cell.adContainer.getChildCount() != 1) return false;
        }
        return grid.getChildCount() > 0;
    }

    @Test
    public void videoTabLoadsPagesAsTheUserScrollsAndOpensThePreview() {
        TopListFragment list = (TopListFragment) show(new VideoListFragment());
        Await.until("page 1", () -> list.meta != null);
        assertEquals(3, list.meta.pages);
        List<TopList.Item> items = content(list.adapter);
        assertEquals(12, items.size());
        assertEquals("v024", items.get(0).id);
        assertEquals(19, items.get(0).src.duration);
        // Page 1 gets an ad after every three videos.
        Await.until("ads in page 1", () -> list.adapter.topList.list.get(3).ad != null && list.adapter.topList.list.get(7).ad != null);

        list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        Await.until("page 2", () -> list.meta.page == 2);
        assertEquals(24, content(list.adapter).size());
        list.recyclerView.scrollToPosition(list.adapter.getItemCount() - 1);
        Await.until("page 3", () -> list.meta.page == 3);
        assertEquals(30, content(list.adapter).size());
        assertTrue(list.pageLoader.hidden);

        list.recyclerView.scrollToPosition(0);
        Await.until("first cell", () -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View cover = list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.preview);
        cover.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), started.getComponent().getClassName());
        PreviewInfo info = started.getParcelableExtra("info");
        assertEquals("v024", info.id);
        assertTrue(info.selected);
        assertEquals("newest", started.getStringExtra("type"));
    }

    @Test
    public void wallpaperTabShowsTheNewestWallpapersWithAdsThatComeLate() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().clear().commit();
        TopListFragment2 list = (TopListFragment2) show(new ThemeListFragment());
        Await.until("page 1", () -> list.meta != null);
        List<TopList.Item> items = content(list.adapter);
        assertEquals("w024", items.get(0).id);
        assertEquals(0, items.get(0).src.duration);
        assertNotNull(items.get(0).cover.url);
        assertEquals(12, list.adapter.getItemCount());
        assertFalse(list.pageLoader.hidden);

        // Ads that come after page 1 go into its slots, and the grid shows what the list holds.
        context.getSharedPreferences("permission", Context.MODE_PRIVATE).edit().putBoolean("confirmed", true).commit();
        list.recyclerView.scrollToPosition(11);
        Await.until("page 2", () -> list.meta.page == 2);
        Await.until("ads in page 1", () -> list.adapter.topList.list.get(3).ad != null && list.adapter.topList.list.get(11).ad != null);
        list.recyclerView.scrollToPosition(14);
        Await.until("cells matching the list", () -> cellsMatchTheList(list.recyclerView, list.adapter));

        // A reload puts the ads into page 1 at once.
        list.recyclerView.scrollToPosition(0);
        list.pageLoader.listener.onReload(list.pageLoader);
        Await.until("an ad in the new page 1", () -> list.meta.page == 1 && list.adapter.topList.list.get(3).ad != null);
    }
}
