package cmgame;

import android.text.TextUtils;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import cmgame.data.config.GameInfoCache;

/**
 * Puts the fetched infos of the last-played games in play order, the latest first, and hands
 * them on; games without info are left out.
 */
public class LastPlayedMerger implements GameInfoCache.GameInfoCallback {
    public final List<PlayGameBean> played;
    public final GameInfoCache.GameInfoCallback callback;

    public LastPlayedMerger(List<PlayGameBean> played, GameInfoCache.GameInfoCallback callback) {
        this.played = played;
        this.callback = callback;
    }

    @Override
    public void onGameInfosReady(List<GameInfo> gameList) {
        List<GameInfo> merged = new ArrayList<>();
        for (int i = played.size() - 1; i >= 0; i--) {
            for (GameInfo info : gameList) {
                if (TextUtils.equals(info.getGameId(), played.get(i).getGameId())) {
                    merged.add(info);
                    break;
                }
            }
        }
        if (callback != null) {
            callback.onGameInfosReady(merged);
        }
    }
}
