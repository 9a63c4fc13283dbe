/*
 * Handles a tap on a search result row: it may report the click, then asks GameInfoCache for fresh
 * info on the tapped game and hands the answer to GameLaunchCallback, which launches the game or
 * shows a toast. The report is sent before the fetch starts, and the launch happens only when the
 * fetch callback fires.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;

import cmgame.data.config.GameInfoCache;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

/**
 * Click listener for game item views. Reports click event,
 * then fetches game info to launch the game.
 */
public class GameItemClickListener implements View.OnClickListener {

    public final GameItemDelegate owner;
    public final String query;
    public final GameInfo gameInfo;
    public final ReportManager.ReportParams reportParams;
    public final GameItemDelegate.GameItemViewHolder holder;

    public GameItemClickListener(GameItemDelegate gameItemDelegate, String query, GameInfo gameInfo,
                                 ReportManager.ReportParams reportParams,
                                 GameItemDelegate.GameItemViewHolder holder) {
        this.owner = gameItemDelegate;
        this.query = query;
        this.gameInfo = gameInfo;
        this.reportParams = reportParams;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A null query means there is no search context, so the click report is skipped while the
        // fetch and launch still go ahead.
        if (query != null) {
            ReportManager.Holder.INSTANCE.reportClick(
                    gameInfo.getGameId(), query, gameInfo.getTypeTagList(),
                    reportParams.page, reportParams.query, reportParams.version,
                    reportParams.position, reportParams.index);
        }
        Context context = holder.itemView.getContext();
        String gameId = gameInfo.getGameId();
        // The one-element list holds only the tapped game's id, so the callback's first entry is
        // that game whenever the fetch returns anything.
        GameInfoCache.fetchGameInfos(new SingleItemList(owner, 1, gameId), new GameLaunchCallback(owner, context));
    }
}
