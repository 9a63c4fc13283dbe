package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The game list's ad config (which ads the list shows, by the ad platform's code ids).
 */
public class CmGameAdConfig {
    @SerializedName("gamelist_express_interaction_id")
    public String gameListInterAdId = "";
    @SerializedName("gamelist_feed_id")
    public String gameListFeedId = "";
}
