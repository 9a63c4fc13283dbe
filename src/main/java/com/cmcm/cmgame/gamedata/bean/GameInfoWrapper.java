package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A game of a layout or game-list answer, under its id.
 */
public class GameInfoWrapper {
    @SerializedName("game_id")
    public String gameId;
    @SerializedName("info")
    public GameInfo info;

    public String getGameId() {
        return gameId;
    }

    public GameInfo getInfo() {
        return info;
    }
}
