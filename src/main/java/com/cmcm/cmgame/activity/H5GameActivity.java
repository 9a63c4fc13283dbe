package com.cmcm.cmgame.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.cmcm.cmgame.common.dialog.GameQuitAdDialog;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;

import app.gameactivity.GameActivity;
import app.gameactivity.GameCallback;
import cmgame.data.config.GameInfoCache;
import game.sdk.core.LayoutRes;
import game.sdk.core.PlayTimeTracker;

/**
 * The game page (GameLauncher.startGame): the game's H5 page (ext_game_url) in the page's
 * WebView; back asks through the quit dialog, which offers the other games the list has loaded.
 */
public class H5GameActivity extends GameActivity {
    public String gameType;

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_activity_h5_game;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        gameId = intent.getStringExtra("ext_game_id");
        gameName = intent.getStringExtra("ext_game_name");
        gameUrl = intent.getStringExtra("ext_game_url");
        gameIcon = intent.getStringExtra("ext_game_icon");
        gameType = intent.getStringExtra("ext_game_type");
        isReportEnabled = true;
        PlayTimeTracker.getInstance().startTracking(gameId, gameName);
        registerLoginReceiver();
        checkNetwork();
        if (webViewController != null) {
            webViewController.loadUrl(gameUrl);
        }
    }

    @Override
    public String getGameType() {
        return gameType;
    }

    @Override
    public void reloadGame() {
        setRefreshVisible(false);
        loadingView.setVisibility(View.VISIBLE);
        if (webViewController != null) {
            webViewController.loadUrl(gameUrl);
        }
    }

    @Override
    public void onUrlLoad(String url) {
        loadingView.setVisibility(View.GONE);
        previousGameId = gameId;
        onLoadSuccess();
    }

    @Override
    public void onGameForeground() {
        reloadGame();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PlayTimeTracker.getInstance().onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        GameQuitAdDialog dialog = new GameQuitAdDialog(this);
        dialog.gameIds = new ArrayList<>();
        for (GameInfo info : GameInfoCache.getCachedGameInfos()) {
            if (!info.getGameId().equals(gameId)) {
                dialog.gameIds.add(info.getGameId());
            }
        }
        dialog.source = gameName;
        dialog.listener = new GameCallback(this) {
        };
        reportDialog = dialog;
        dialog.show();
    }

    @Override
    public void onDestroy() {
        unregisterLoginReceiver();
        super.onDestroy();
    }
}
