/*
 * Handles a tap on a hot-game row: it reports the click with the captured source and report
 * parameters, then launches the game straight from the held GameInfo, with no fetch step. Unlike
 * GameItemClickListener, it sends the report even when source is null.
 */
package app.search.ui;

import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

import app.webview.GameLauncher;

/**
 * Click listener for favorite game items in the hot game RecyclerView.
 * Reports click event and launches the game.
 */
public class GameReportClickListener implements View.OnClickListener {

    public final GameInfo gameInfo;
    public final String source;
    public final ReportManager.ReportParams reportParams;

    public GameReportClickListener(HotGameDelegate hotGameDelegate, GameInfo gameInfo,
                                   String source, ReportManager.ReportParams reportParams) {
        this.gameInfo = gameInfo;
        this.source = source;
        this.reportParams = reportParams;
    }

    @Override
    public void onClick(View v) {
        // Source is the activity's query at bind time, passed in by HotGameDelegate.
        ReportManager.Holder.INSTANCE.reportClick(
                gameInfo.getGameId(), source, gameInfo.getTypeTagList(),
                reportParams.page, reportParams.query, reportParams.version,
                reportParams.position, reportParams.index);
        GameLauncher.launch(gameInfo, reportParams);
    }
}
