package game.sdk.core.cube.card;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.google.gson.Gson;

import cmgame.data.config.GameInfoCache;
import game.sdk.core.base.presenter.BasePresenter;

/**
 * Fills a game list card: its title and the games its data names (game_ids), looked up in the
 * game cache or on the game server.
 */
public class CardPresenter extends BasePresenter<CardView> {

    public CardPresenter(CardView view) {
        super(view);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {
        if (TextUtils.isEmpty(layoutInfo.getTitle())) {
            view.hideTitle();
        } else {
            view.setTitle(layoutInfo.getTitle());
        }
        GameCardDescInfo desc = layoutInfo.getData() == null ? null
                : new Gson().fromJson(layoutInfo.getData(), GameCardDescInfo.class);
        if (desc != null && desc.gameIds != null) {
            GameInfoCache.fetchGameInfos(desc.gameIds, games -> {
                if (view != null) {
                    view.setGames(games);
                }
            });
        }
    }

    @Override
    public void release() {
        view = null;
    }
}
