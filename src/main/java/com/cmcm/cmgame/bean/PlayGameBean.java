package com.cmcm.cmgame.bean;

/**
 * One recently played game (the list kept under LASTPLAY_GAMELIST).
 */
public class PlayGameBean {
    public String gameId;
    public long lastPlayTime;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }
}
