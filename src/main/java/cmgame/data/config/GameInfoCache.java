/*
 * Keeps a process-wide list of GameInfoWrapper entries keyed by game ID and answers lookups from
 * it, handing out clones of the GameInfo rather than the cached objects. fetchGameInfos ties the
 * pieces together. It collects the IDs missing from the cache and clones what is cached, then
 * either calls back at once or asks LayoutRepository for the rest through GameInfoLoadCallback.
 * Every loop over cachedGames here holds the GameInfoCache class lock.
 */
package cmgame.data.config;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.layout.LayoutRepository;
import app.webview.GameLauncher;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏库获取所有游戏信息的缓存管理
 */
public class GameInfoCache {

    /**
     * Only cacheGameInfos adds to this list here, and it skips IDs already present, so the first
     * wrapper seen for an ID is the one kept.
     */
    public static List<GameInfoWrapper> cachedGames = new ArrayList<>();

    public interface GameInfoCallback {
        void onGameInfosReady(List<GameInfo> gameList);
    }

    /**
     * 将缓存池中尚未存在的游戏加入缓存
     */
    public static void cacheGameInfos(List<GameInfoWrapper> gameList) {
        if (gameList == null || gameList.isEmpty()) {
            return;
        }
        synchronized (GameInfoCache.class) {
            // Each wrapper added becomes visible to the inner loop for later items, so two
            // wrappers with the same ID in one call also keep only the first.
            for (GameInfoWrapper wrap : gameList) {
                boolean hasCache = false;
                for (GameInfoWrapper cacheInfo : cachedGames) {
                    if (TextUtils.equals(wrap.getGameId(), cacheInfo.getGameId())) {
                        hasCache = true;
                        break;
                    }
                }
                if (!hasCache) {
                    cachedGames.add(wrap);
                }
            }
        }
    }

    /**
     * 过滤出缓存池无法直接拿到的游戏ID列表
     */
    public static List<String> filterUncachedIds(List<String> gameIds) {
        // Takes the lock once per ID rather than for the whole loop, so entries may be added
        // between checks. gameIds must not be null. The result keeps input order and duplicates:
        // [a, b, a] with only b cached gives [a, a].
        List<String> uncachedGames = new ArrayList<>();
        for (String id : gameIds) {
            boolean hasCache = false;
            synchronized (GameInfoCache.class) {
                for (GameInfoWrapper cacheInfo : cachedGames) {
                    if (TextUtils.equals(id, cacheInfo.getGameId())) {
                        hasCache = true;
                    }
                }
            }
            if (!hasCache) {
                uncachedGames.add(id);
            }
        }
        return uncachedGames;
    }

    /**
     * 从缓存池中查询指定游戏ID的信息
     */
    @Nullable
    public static GameInfo findGameInfo(String gameId) {
        synchronized (GameInfoCache.class) {
            for (GameInfoWrapper wrap : cachedGames) {
                // Null entries are skipped here and in getCachedGameInfos.
                if (wrap == null) {
                    continue;
                }
                if (TextUtils.equals(gameId, wrap.getGameId())) {
                    return wrap.getInfo().clone();
                }
            }
            return null;
        }
    }

    /**
     * 获取所有缓存的游戏信息清单
     */
    public static List<GameInfo> getCachedGameInfos() {
        // The size is read before the lock is taken, but it is only a capacity hint; the list
        // grows if entries are added in between.
        List<GameInfo> cloneGames = new ArrayList<>(cachedGames.size());
        synchronized (GameInfoCache.class) {
            for (GameInfoWrapper wrap : cachedGames) {
                if (wrap != null) {
                    cloneGames.add(wrap.getInfo().clone());
                }
            }
        }
        return cloneGames;
    }

    /**
     * Does nothing when gameIds is empty or the callback is null, so such callers never hear back.
     * Otherwise the list starts with the cached games in gameIds order, and the server's results
     * for the rest are appended. For example, [a, b] with only b cached starts as [b], and a is
     * requested.
     */
    public static void fetchGameInfos(List<String> gameIds, GameInfoCallback gameInfoCallback) {
        if (GameLauncher.isNotEmpty(gameIds) && gameInfoCallback != null) {
            // 先遍历是否所有游戏id缓存里都有
            List<String> uncachedGameIds = GameInfoCache.filterUncachedIds(gameIds);
            // 用已经获取到的数据作为基础
            List<GameInfo> gameList = new ArrayList<>();
            for (String gameId : gameIds) {
                GameInfo gameInfo = findGameInfo(gameId);
                if (gameInfo != null) {
                    gameList.add(gameInfo);
                }
            }
            // When every ID is cached, the callback runs on the caller's thread. When a request is
            // needed, it runs later on the main thread via GameInfoLoadCallback.
            if (uncachedGameIds.size() > 0) {
                // 如果有未缓存的游戏，继续查询
                LayoutRepository.requestGameInfo(uncachedGameIds, new GameInfoLoadCallback(gameList, gameInfoCallback));
            } else {
                // 如果所有游戏都已经缓存，直接回调，不必发起请求
                gameInfoCallback.onGameInfosReady(gameList);
            }
        }
    }
}
