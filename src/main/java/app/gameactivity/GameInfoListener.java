/*
 * Callback for the fetch started by GameActivity.fetchGameInfo. It compares the first fetched
 * entry with the cached info for the page's game id and starts the game with the fetched data.
 */
package app.gameactivity;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.H5Extend;

import java.util.List;

import app.webview.GameLauncher;

import cmgame.data.config.GameInfoCache;

import game.sdk.core.GameSdk;

/**
 * Compares the fetched GameInfo with the one cached for {@code activity.gameId}:
 * 横竖屏不一致时结束当前游戏, 然后以最新拉取的信息启动游戏.
 */
public class GameInfoListener implements GameInfoCache.GameInfoCallback {
    public final GameActivity gameActivity;

    public GameInfoListener(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    @Override
    public void onGameInfosReady(List<GameInfo> gameInfos) {
        // Nothing happens if the list is empty, the first entry is null, or no cached info exists
        // for the page's game id.
        if (GameLauncher.isEmpty(gameInfos)) {
            return;
        }

        GameInfo initialInfo;

        GameInfo fetchedGameInfo;
        if ((fetchedGameInfo = gameInfos.get(0)) == null) {
            return;
        }

        if ((initialInfo = GameInfoCache.findGameInfo(gameActivity.gameId)) == null) {
            return;
        }

        // judge landscape
        H5Extend initialExtend = initialInfo.getH5Extend();
        H5Extend fetchedExtend = fetchedGameInfo.getH5Extend();
        // The page is finished only when both entries have H5 extensions and their landscape flags
        // differ; the game is then started with the fetched info in either case.
        if (initialExtend != null && fetchedExtend != null
                && initialExtend.isLandscapeGame() != fetchedExtend.isLandscapeGame()) {
            gameActivity.reportPlayTimeAndFinish();
        }

        GameSdk.startGame(fetchedGameInfo);
    }
}
