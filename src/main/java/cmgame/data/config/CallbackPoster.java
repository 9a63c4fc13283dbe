/*
 * Wraps a GameInfoCallback and a game list in a Runnable, so the callback can be posted to a
 * Handler and later called with that list.
 */
package cmgame.data.config;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public final class CallbackPoster implements Runnable {
    public final GameInfoCache.GameInfoCallback callback;
    public final List<GameInfo> gameList;

    public CallbackPoster(GameInfoCache.GameInfoCallback callback, List<GameInfo> gameList) {
        this.callback = callback;
        this.gameList = gameList;
    }

    @Override
    public void run() {
        callback.onGameInfosReady(gameList);
    }
}
