package com.cmcm.cmgame.gamedata.bean;

/**
 * How the host app dresses the game list: a background drawable, -1 for none.
 */
public class GameUISettingInfo {
    public int background = -1;

    public int getBackground() {
        return background;
    }
}
