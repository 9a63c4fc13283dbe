/*
 * Handles a tap on a game in the quit dialog's list. It launches the game, reports the tap as an
 * event, then dismisses the dialog. A nameless game or a too-fast repeat tap stops everything
 * before the launch.
 */
package game.list;

import android.text.TextUtils;
import android.view.View;

import game.sdk.core.report.EventReporter;
import app.webview.GameLauncher;

import com.cmcm.cmgame.common.dialog.GameQuitDialog;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

public class GameItemClickListener implements View.OnClickListener {
	public final GameQuitDialog.GameViewHolder parent;
	public final GameInfo info;

	public GameItemClickListener(GameQuitDialog.GameViewHolder parent, GameInfo info) {
		this.parent = parent;
		this.info = info;
	}

	@Override public void onClick(View v) {
		// Games with an empty or null name are ignored entirely: no launch, no report, no
		// dismissal.
		if (TextUtils.isEmpty(info.getName())) return;
		if (GameLauncher.isFastClick()) return;
		GameLauncher.launch(info, null);

		EventReporter reporter = new EventReporter();
		reporter.reportAction((byte) 2);
		reporter.setType((byte) parent.dialog.type);
		// The holder's adapter position is sent as "source". When the holder is not bound to a
		// position, RecyclerView returns NO_POSITION, which is -1.
		int pos = parent.getAdapterPosition();
		reporter.params.put("source", String.valueOf(pos));
		reporter.put("gamename", info.getName());

		reporter.setEvent(Byte.valueOf((byte) 3));
		reporter.report();
		// Dismissal comes after the report, so parent.dialog.type is read while the dialog is
		// still showing.
		parent.dialog.dismiss();
	}
}
