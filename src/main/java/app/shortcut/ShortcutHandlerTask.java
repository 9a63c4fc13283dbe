package app.shortcut;

import app.webview.NamedRunnable;

/**
 * Reads off the main thread whether the game page may prompt for a shortcut.
 */
public class ShortcutHandlerTask implements NamedRunnable {
    public final GameShortcutHandler handler;
    public final String name;

    public ShortcutHandlerTask(GameShortcutHandler handler, String name) {
        this.handler = handler;
        this.name = name;
    }

    @Override
    public void run() {
        handler.shortcutEnabled = ShortcutConfigManager.getInstance().isEnabled();
    }

    @Override
    public String getName() {
        return name;
    }
}
