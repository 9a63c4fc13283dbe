/*
 * Handles a tap on one game row. When the owning adapter's search keyword is non-null, it sends a
 * click report built from the row's prebuilt report parameters and a separate action-2 event with
 * the game name, tab id and theme name. In every case it then opens the game through GameLauncher
 * with the same parameters.
 */
package app.cube.cardlist;

import android.view.View;

import game.sdk.core.report.EventBuilder;
import app.webview.GameLauncher;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

public class GameCardClickListener implements View.OnClickListener {
    public final GameCardListAdapter adapter;
    public final ReportManager.ReportParams reportInfo;
    public final GameInfo gameInfo;

    public GameCardClickListener(GameCardListAdapter adapter, GameInfo gameInfo, ReportManager.ReportParams reportInfo) {

        this.adapter = adapter;
        this.gameInfo = gameInfo;
        this.reportInfo = reportInfo;
    }

    @Override
    public void onClick(View v) {
        // The adapter starts with an empty keyword, not null, so both reports run unless a caller
        // has set the keyword to null.
        if (adapter.searchKeyword != null) {
            ReportManager.Holder.INSTANCE.reportClick(gameInfo.getGameId(),
                    adapter.searchKeyword,
                    gameInfo.getTypeTagList(),
                    reportInfo.page,
                    reportInfo.query,
                    reportInfo.version,
                    reportInfo.position,
                    reportInfo.index
            );
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.setAction(2);
            eventBuilder.put("gamename", gameInfo.getName());
            eventBuilder.put("tab", adapter.tab.cubeId);
            eventBuilder.put("theme_name", adapter.themeName);
            eventBuilder.report();
        }

        GameLauncher.launch(gameInfo, reportInfo);
    }
}
