package app.shortcut;

import app.webview.GameLauncher;
import app.webview.NamedRunnable;

/**
 * Records that a game's shortcut prompt was shown (shortcut_notify_time_ID, millis).
 */
public class ShortcutCreateTask implements NamedRunnable {
    public final GameShortcutHandler handler;
    public final String name;

    public ShortcutCreateTask(GameShortcutHandler handler, String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void run() {
        GameLauncher.putLong("shortcut_notify_time_" + handler.gameId, System.currentTimeMillis());
    }

    @Override
    public String getName() {
        return name;
    }
}
