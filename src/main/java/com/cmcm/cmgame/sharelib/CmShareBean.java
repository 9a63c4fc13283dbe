package com.cmcm.cmgame.sharelib;

/**
 * What a share is about: the game and the share scene (action).
 */
public class CmShareBean {
    public String gameId;
    public int action;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
