package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.search.CmSearchActivity;
import com.jalmelio.mxwallpaper.R;

import java.util.HashSet;
import java.util.List;

import app.search.ui.SearchResultAdapter;
import cmgame.data.config.GameInfoCache;
import cmgame.data.config.GameUtils;
import game.sdk.core.LayoutRes;

/**
 * The games played last (newest first), then the other loaded games under "猜你喜欢".
 */
public class RecentPlayActivity extends Activity {
    public SearchResultAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecentPlayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.cmgame_sdk_activity_recent_play);
        RecyclerView list = findViewById(R.id.cmgame_sdk_recent_list);
        adapter = new SearchResultAdapter(true, new RecentPlayCallback(this));
        adapter.query = null;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        GameUtils.loadLastPlayedGames(games -> runOnUiThread(() -> show(games)));
    }

    public void show(List<GameInfo> played) {
        adapter.items.clear();
        HashSet<String> ids = new HashSet<>();
        if (!played.isEmpty()) {
            adapter.items.add(CmSearchActivity.marker(100, getString(R.string.cmgame_sdk_play_history)));
        }
        for (GameInfo game : played) {
            ids.add(game.getGameId());
            adapter.items.add(game);
        }
        boolean titled = false;
        for (GameInfo game : GameInfoCache.getCachedGameInfos()) {
            if (!ids.contains(game.getGameId())) {
                if (!titled) {
                    adapter.items.add(CmSearchActivity.marker(100, getString(R.string.cmgame_sdk_search_guess)));
                    titled = true;
                }
                adapter.items.add(game);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public static class RecentPlayCallback implements SearchResultAdapter.SearchResultListener {
        public final RecentPlayActivity activity;

        public RecentPlayCallback(RecentPlayActivity activity) {
            this.activity = activity;
        }
    }
}
