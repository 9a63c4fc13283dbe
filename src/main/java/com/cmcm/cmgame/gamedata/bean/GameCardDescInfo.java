package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A game list card's data: its games, its paging cursor and the rule that loads more of it.
 */
public class GameCardDescInfo extends BaseCardDescInfo {
    @SerializedName("game_ids")
    public List<String> gameIds;
    @SerializedName("cursor")
    public String cursor;
    @SerializedName("action")
    public ActionInfo action;

    public String getCursor() {
        return cursor;
    }

    public ActionInfo getAction() {
        return action;
    }

    public static class ActionInfo {
        @SerializedName("rule")
        public String rule;

        public String getRule() {
            return rule;
        }
    }
}
