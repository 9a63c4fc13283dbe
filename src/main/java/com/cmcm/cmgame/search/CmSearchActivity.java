package com.cmcm.cmgame.search;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.jalmelio.mxwallpaper.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import app.search.ui.EmptyDelegate;
import app.search.ui.GameItemDelegate;
import app.search.ui.HotGameDelegate;
import app.search.ui.HotKeyDelegate;
import app.search.ui.RelatedGameFetcher;
import app.search.ui.SearchResponseHandler;
import app.search.ui.TitleItemDelegate;
import app.webview.AppContext;
import app.webview.HttpUtil;
import cmgame.data.config.GameInfoCache;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.base.DelegateAdapter;

/**
 * Game search: before a query, hot keywords (the loaded games' tags) and hot games; a query is
 * sent 300 ms after typing stops (message 100) or at the IME's search action, and the game
 * server's matches are shown with the related loaded games under "猜你喜欢". Rows by show type:
 * 0 game, 100 title, 101 keyword, 102 hot game, -1 nothing found.
 */
public class CmSearchActivity extends Activity {
    public CmSearchView searchView;
    public View loadingView;
    public String currentQuery = "";
    public final DelegateAdapter<GameInfo> adapter = new DelegateAdapter<>();
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                search(currentQuery);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cmgame_sdk_activity_search);
        searchView = findViewById(R.id.cmgame_sdk_search_view);
        loadingView = findViewById(R.id.cmgame_sdk_search_loading);
        RecyclerView list = findViewById(R.id.cmgame_sdk_search_list);
        adapter.delegateManager.add(new GameItemDelegate(this));
        adapter.delegateManager.add(new HotGameDelegate(this));
        adapter.delegateManager.add(new HotKeyDelegate(this));
        adapter.delegateManager.add(new TitleItemDelegate());
        adapter.delegateManager.add(new EmptyDelegate());
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        searchView.queryListener = new ActivityQueryListener(this);
        showHot();
    }

    public void showHot() {
        List<GameInfo> items = new ArrayList<>();
        List<GameInfo> games = GameInfoCache.getCachedGameInfos();
        if (!games.isEmpty()) {
            LinkedHashSet<String> tags = new LinkedHashSet<>();
            for (GameInfo game : games) {
                tags.addAll(game.getTypeTagList());
            }
            items.add(marker(100, getString(R.string.cmgame_sdk_search_hotkey)));
            for (String tag : tags) {
                items.add(marker(101, tag));
            }
            items.add(marker(100, getString(R.string.cmgame_sdk_search_hotgame)));
            for (GameInfo game : games) {
                game.setShowType(102);
                items.add(game);
            }
        }
        adapter.setData(items);
    }

    public void search(String key) {
        handler.removeMessages(100);
        if (TextUtils.isEmpty(key)) {
            showHot();
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", key);
        HttpUtil.postJsonAsync(AppContext.getBaseUrl() + "/xyx_sdk/game/search", params, new SearchResponseHandler(this));
    }

    public void showResults(List<GameInfo> games) {
        ArrayList<GameInfo> items = new ArrayList<>(games);
        addRelated(items, games);
        adapter.setData(items);
    }

    public static void showEmptyState(CmSearchActivity activity) {
        ArrayList<GameInfo> items = new ArrayList<>();
        items.add(marker(-1, ""));
        activity.addRelated(items, items);
        activity.adapter.setData(items);
    }

    /** The loaded games related to the query that are not among the results. */
    public void addRelated(List<GameInfo> items, List<GameInfo> results) {
        ArrayList<GameInfo> related = new RelatedGameFetcher().fetchRelatedGames(currentQuery);
        HashMap<String, GameInfo> shown = new HashMap<>();
        for (GameInfo game : results) {
            shown.put(String.valueOf(game.getGameId()), game);
        }
        boolean titled = false;
        for (GameInfo game : related == null ? new ArrayList<GameInfo>() : related) {
            if (!shown.containsKey(game.getGameId())) {
                if (!titled) {
                    items.add(marker(100, getString(R.string.cmgame_sdk_search_guess)));
                    titled = true;
                }
                items.add(game);
            }
        }
    }

    /** A row that is no game: a title, a keyword or the nothing-found row. */
    public static GameInfo marker(int showType, String name) {
        GameInfo info = new GameInfo();
        info.name = name;
        info.typeTagList = new ArrayList<>();
        info.setShowType(showType);
        return info;
    }

    public static class ActivityQueryListener implements CmSearchView.QueryListener {
        public final CmSearchActivity activity;

        public ActivityQueryListener(CmSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onQuery(String key) {
            activity.currentQuery = key;
            activity.search(key);
        }
    }
}
