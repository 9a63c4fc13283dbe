package com.cmcm.cmgame.gamedata.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One game of the game server's lists.
 */
public class GameInfo implements Cloneable {
    @SerializedName("game_id")
    public String gameId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("icon_url_square")
    public String iconUrlSquare;
    @SerializedName("slogan")
    public String slogan;
    @SerializedName("type_tag")
    public ArrayList<String> typeTagList;
    @SerializedName("game_url")
    public String gameUrl;
    @SerializedName("type")
    public String type;
    @SerializedName("version")
    public String version;
    @SerializedName("h5_extend")
    public H5Extend h5Extend;
    public transient int showType;
    public transient boolean needReportVisible = true;

    public String getGameId() {
        return gameId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlSquare() {
        return iconUrlSquare;
    }

    public String getSlogan() {
        return slogan;
    }

    public ArrayList<String> getTypeTagList() {
        return typeTagList;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public H5Extend getH5Extend() {
        return h5Extend;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isNeedReportVisible() {
        return needReportVisible;
    }

    public void setNeedReportVisible(boolean needReportVisible) {
        this.needReportVisible = needReportVisible;
    }

    @Override
    public GameInfo clone() {
        try {
            GameInfo copy = (GameInfo) super.clone();
            copy.typeTagList = typeTagList == null ? null : new ArrayList<>(typeTagList);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
