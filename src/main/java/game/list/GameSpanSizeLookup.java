/*
 * Gives every grid position a span of exactly one cell, so items fill the grid one per column and
 * none spans a full row.
 */
package game.list;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cmcm.cmgame.common.dialog.GameQuitDialog;

public class GameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	public final GameQuitDialog host;

	public GameSpanSizeLookup(GameQuitDialog host) {
		this.host = host;
	}

	@Override public int getSpanSize(int position) {
		return 1;
	}

}
