/*
 * Receives the result of a LayoutRepository game-info request, appends any loaded games to the
 * list already built from the cache, and posts the original GameInfoCallback to the main thread
 * through CallbackPoster.
 */
package cmgame.data.config;

import android.os.Handler;
import android.os.Looper;

import app.layout.LayoutRepository;
import app.webview.GameLauncher;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * 游戏信息加载完成后的回调过程
 * 需要在回调中合并需要获取的游戏信息和设定返回结果
 */
public final class GameInfoLoadCallback implements LayoutRepository.GameListListener {

    public final List<GameInfo> gameList;
    public final GameInfoCache.GameInfoCallback callback;

    public GameInfoLoadCallback(List<GameInfo> gameList, GameInfoCache.GameInfoCallback callback) {
        this.gameList = gameList;
        this.callback = callback;
    }

    @Override
    public void onGameListLoaded(List<GameInfo> gameInfos) {
        // An empty or missing result leaves the cached games as the whole answer.
        if (GameLauncher.isNotEmpty(gameInfos)) {
            gameList.addAll(gameInfos);
        }
        // invoke callback on the main thread.
        new Handler(Looper.getMainLooper()).post(new CallbackPoster(callback, gameList));
    }

    /**
     * On failure the caller is still called back, with only the games that were already cached.
     */
    @Override
    public void onFailure() {
        // invoke callback on the main thread.
        new Handler(Looper.getMainLooper()).post(new CallbackPoster(callback, gameList));
    }

}
