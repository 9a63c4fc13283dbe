package game.sdk.core.service;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

import cmgame.data.config.GameInfoCache;

/**
 * Games the game list has loaded: one by id, and those related to a search word (its name or a
 * tag contains the word).
 */
public class RelatedGameService {

    /** Null for a game the list has not loaded. */
    public static GameInfo getGameInfo(String gameId) {
        return GameInfoCache.findGameInfo(gameId);
    }

    public static List<CmRelatedGameBean> searchRelatedGames(String query) {
        List<CmRelatedGameBean> related = new ArrayList<>();
        if (TextUtils.isEmpty(query)) {
            return related;
        }
        for (GameInfo info : GameInfoCache.getCachedGameInfos()) {
            boolean match = info.getName() != null && info.getName().contains(query);
            if (info.getTypeTagList() != null) {
                for (String tag : info.getTypeTagList()) {
                    match |= tag.contains(query) || query.contains(tag);
                }
            }
            if (match) {
                CmRelatedGameBean bean = new CmRelatedGameBean();
                bean.gameId = info.getGameId();
                related.add(bean);
            }
        }
        return related;
    }
}
