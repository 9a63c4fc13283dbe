package com.cmcm.cmgame.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.jalmelio.mxwallpaper.game.GameListTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cmgame.data.config.GameInfoCache;
import stubserver.Await;

/** Game search against the stand-in: typed queries wait for a pause, rows by show type. */
@RunWith(RobolectricTestRunner.class)
public class CmSearchActivityTest {

    @Before
    public void noGamesLoadedYet() {
        GameInfoCache.cachedGames.clear();
    }

    static List<String> rows(CmSearchActivity activity) {
        Await.until("the search's rows", () -> activity.loadingView.getVisibility() != View.VISIBLE);
        List<String> rows = new ArrayList<>();
        for (GameInfo item : activity.adapter.items) {
            rows.add(item.getShowType() + ":" + item.getName());
        }
        return rows;
    }

    static void iconsLoad(CmSearchActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<ImageView> icons = new ArrayList<>();
        GameListTest.icons(activity.getWindow().getDecorView(), icons);
        assertFalse(icons.isEmpty());
        Await.until("the rows' icons", () -> icons.stream().allMatch(icon -> icon.getDrawable() != null));
    }

    @Test
    public void typedQueryIsSentAfterAPauseAndShowsTheMatches() throws Exception {
        CmSearchActivity activity = Robolectric.buildActivity(CmSearchActivity.class).setup().get();
        activity.searchView.queryInput.setText("消");
        activity.searchView.queryInput.setText("消除");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(View.VISIBLE, activity.searchView.clearButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("0:方块消除", "0:宝石消消乐"), rows(activity));

        activity.searchView.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, activity.searchView.clearButton.getVisibility());
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void noMatchShowsTheEmptyRowAndRelatedGames() throws Exception {
        final List<GameInfo> loaded = new ArrayList<>();
        GameInfoCache.fetchGameInfos(List.of("2048", "tetris", "puzzle"), loaded::addAll);
        Await.until("the games", () -> !loaded.isEmpty());
        CmSearchActivity activity = Robolectric.buildActivity(CmSearchActivity.class).setup().get();
        assertEquals("100:热门搜索", rows(activity).get(0));
        iconsLoad(activity);
        activity.searchView.queryInput.setText("益智游戏");
        activity.searchView.queryInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("-1:", "100:猜你喜欢", "0:2048", "0:拼图大师"), rows(activity));
        iconsLoad(activity);
    }
}
