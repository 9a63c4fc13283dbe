package app.search.ui;

import com.cmcm.cmgame.gamedata.bean.CmRelatedGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import cmgame.data.config.GameInfoCache;
import game.sdk.core.service.RelatedGameService;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches related games for a search query.
 */
public class RelatedGameFetcher {

    public static String lastQuery = "";

    /**
     * Search for related games matching the given query.
     *
     * @param query the search keyword
     * @return list of related games, or null if none found
     */
    public ArrayList<GameInfo> fetchRelatedGames(String query) {
        List<CmRelatedGameBean> cmRelatedGameBeans = RelatedGameService.searchRelatedGames(query);
        if (cmRelatedGameBeans != null && cmRelatedGameBeans.size() > 0) {
            ArrayList<GameInfo> relatedGames = new ArrayList<>();
            for (int i = 0; i < cmRelatedGameBeans.size(); i++) {
                CmRelatedGameBean bean = cmRelatedGameBeans.get(i);
                // Related entries whose game id has no cached GameInfo are skipped. The result can
                // therefore be an empty list, not null, even when the service returned entries.
                GameInfo gameInfo = GameInfoCache.findGameInfo(bean.getGameId());
                if (gameInfo != null) {
                    // Forcing showType 0 makes these items render as plain game rows.
                    gameInfo.setShowType(0);
                    relatedGames.add(gameInfo);
                }
            }
            return relatedGames;
        }
        return null;
    }
}
