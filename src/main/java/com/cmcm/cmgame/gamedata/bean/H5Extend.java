package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A game page's display options.
 */
public class H5Extend {
    @SerializedName("landscape")
    public boolean landscapeGame;

    public boolean isLandscapeGame() {
        return landscapeGame;
    }
}
