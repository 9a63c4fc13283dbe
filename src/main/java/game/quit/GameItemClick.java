/*
 * Click handler for one game in the quit dialog's list. It closes the dialog through its host,
 * then launches the game whose id was captured when the row was bound.
 */
package game.quit;

import android.view.View;

public class GameItemClick implements View.OnClickListener {
    public final QuitDialog.GameListAdapter adapter;
    public final String gameId;

    public GameItemClick(QuitDialog.GameListAdapter adapter, String gameId) {
        this.adapter = adapter;
        this.gameId = gameId;
    }

    @Override public void onClick(View view) {
        // owner is cast to QuitDialog. A null owner returns quietly, while any other SdkMarker
        // type throws ClassCastException.
        QuitDialog d = (QuitDialog) adapter.owner;
        if (d == null) return;
        // The dialog is dismissed without quitting before the launch, so the launch happens with
        // the dialog already closed.
        d.host.dismissWithoutQuit();
        d.host.launchGame(gameId);
    }
}
