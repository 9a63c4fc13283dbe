package app.shortcut.bean;

/**
 * A home-screen shortcut of a game: its name, icon and the link it opens.
 */
public class ShortcutInfo {
    public String gameId;
    public String shortcutName;
    public String iconUrl;
    public String targetUrl;

    public ShortcutInfo(String gameId, String shortcutName, String iconUrl, String targetUrl) {
        this.gameId = gameId;
        this.shortcutName = shortcutName;
        this.iconUrl = iconUrl;
        this.targetUrl = targetUrl;
    }

    public String getShortcutId() {
        return "game_" + gameId;
    }
}
