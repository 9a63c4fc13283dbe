package game.list;

import cmgame.data.config.GameInfoCache;
import app.webview.GameLauncher;

import com.cmcm.cmgame.common.dialog.GameShareDialog;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

public class GameListCallback implements GameInfoCache.GameInfoCallback {
	public final GameShareDialog owner;

	public GameListCallback(GameShareDialog dialog) {
		owner = dialog;
	}

	@Override
	public void onGameInfosReady(List<GameInfo> gameInfo) {
		// Nothing changes unless isNotEmpty accepts the list. Only the first game is then used.
		if (!GameLauncher.isNotEmpty(gameInfo)) return;
		GameInfo obj = gameInfo.get(0);
		owner.gameName = obj.getName();
		owner.gameId = obj.getGameId();
		// Name and id are set on the dialog before binding, so bindGameInfo sees the new values.
		owner.bindGameInfo(obj);
	}

}
