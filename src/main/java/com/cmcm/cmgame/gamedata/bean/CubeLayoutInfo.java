package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One card of a layout: its kind (view: card_game_list, card_video, ...), id, title, and the
 * card's own data.
 */
public class CubeLayoutInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("view")
    public String view;
    @SerializedName("title")
    public String title;
    @SerializedName("data")
    public JsonElement data;

    public String getId() {
        return id;
    }

    public String getView() {
        return view;
    }

    public String getTitle() {
        return title;
    }

    public JsonElement getData() {
        return data;
    }
}
