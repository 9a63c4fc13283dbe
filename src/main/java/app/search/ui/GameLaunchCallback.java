/*
 * Receives the result of the game-info fetch started by GameItemClickListener. When the list has
 * entries, the first one is launched with no report parameters. Otherwise a short toast tells the
 * user the game is not supported, and the stored context is used only for that toast.
 */
package app.search.ui;

import android.content.Context;
import android.widget.Toast;

import game.sdk.core.StringIds;
import cmgame.data.config.GameInfoCache;
import app.webview.GameLauncher;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * Callback for game info fetch. When game infos become ready,
 * resolves the game info and launches the game.
 */
public class GameLaunchCallback implements GameInfoCache.GameInfoCallback {

    public final Context context;

    public GameLaunchCallback(GameItemDelegate owner, Context context) {
        this.context = context;
    }

    @Override
    public void onGameInfosReady(List<GameInfo> gameInfos) {
        if (GameLauncher.isNotEmpty(gameInfos)) {
            GameInfo info = gameInfos.get(0);
            GameLauncher.launch(info, null);
        } else {
            Toast.makeText(context,
                            context.getString(StringIds.cmgame_sdk_not_support_game), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
