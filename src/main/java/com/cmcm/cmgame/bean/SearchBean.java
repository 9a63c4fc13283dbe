package com.cmcm.cmgame.bean;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * The game search's answer.
 */
public class SearchBean {
    public List<GameInfo> games;

    public List<GameInfo> getGames() {
        return games;
    }
}
