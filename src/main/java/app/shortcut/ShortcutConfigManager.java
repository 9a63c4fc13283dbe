package app.shortcut;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import app.shortcut.bean.ShortcutInfo;
import app.webview.GameLauncher;
import cmgame.data.config.GameInfoCache;

/**
 * The shortcut prompt's config: after how long a game is played the prompt may show
 * ("shortcut_notify_delay", ms), and the shortcut of a game the list knows.
 */
public class ShortcutConfigManager {
    public static final ShortcutConfigManager instance = new ShortcutConfigManager();

    public static ShortcutConfigManager getInstance() {
        return instance;
    }

    public long getNotifyDelay() {
        return GameLauncher.getConfigValue("", "shortcut_notify_delay", 60000L, long.class);
    }

    public boolean isEnabled() {
        return GameLauncher.getConfigValue("", "shortcut_notify_switch", true, boolean.class);
    }

    /** Null for a game the list has not loaded. */
    public ShortcutInfo getShortcutInfo(String gameId) {
        GameInfo info = GameInfoCache.findGameInfo(gameId);
        if (info == null) {
            return null;
        }
        return new ShortcutInfo(gameId, info.getName(), info.getIconUrlSquare(), "cfgame://game?game_id=" + gameId);
    }
}
