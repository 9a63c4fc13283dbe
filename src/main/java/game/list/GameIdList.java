/*
 * A list of game id strings that always starts with the owning share dialog's gameId at
 * construction. expectRows only sets the initial capacity, not a limit.
 */
package game.list;

import com.cmcm.cmgame.common.dialog.GameShareDialog;

import java.util.ArrayList;

public class GameIdList extends ArrayList<String> {
	public final GameShareDialog owner;

	public GameIdList(GameShareDialog owner, int expectRows) {
		super(expectRows);
		this.owner = owner;
		add(owner.gameId);
	}
}
