package com.cmcm.cmgame.gamedata.bean;

/**
 * A game related to a search word.
 */
public class CmRelatedGameBean {
    public String gameId;

    public String getGameId() {
        return gameId;
    }
}
