package app.shortcut;

import android.app.Activity;

import com.cmcm.cmgame.gameshortcut.dialog.ShortcutDialog;

import app.shortcut.bean.ShortcutInfo;

/**
 * The shortcut prompt of one game page: when the game started, whether the prompt may show and
 * has shown, and its dialog.
 */
public class GameShortcutHandler {
    public final Activity activity;
    public final String gameId;
    public long startTime;
    public boolean shortcutEnabled;
    public boolean notifyShown;
    public ShortcutInfo shortcutInfo;
    public ShortcutDialog dialog;

    public GameShortcutHandler(Activity activity, String gameId) {
        this.activity = activity;
        this.gameId = gameId;
    }
}
