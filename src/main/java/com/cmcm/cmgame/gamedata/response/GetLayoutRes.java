package com.cmcm.cmgame.gamedata.response;

import com.cmcm.cmgame.bean.CommonRes;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of /operate/layout/config (and .../part): the cards, the games they show, and the
 * order version.
 */
public class GetLayoutRes {
    @SerializedName("resp_common")
    public CommonRes respCommon;
    @SerializedName("layout")
    public List<CubeLayoutInfo> layout;
    @SerializedName("data")
    public List<GameInfoWrapper> data;
    @SerializedName("order_version")
    public int orderVersion;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public boolean isNotSuccessful() {
        return respCommon == null || respCommon.getRet() != 0;
    }

    public List<CubeLayoutInfo> getLayout() {
        return layout;
    }

    public List<GameInfoWrapper> getData() {
        return data;
    }

    public int getOrderVersion() {
        return orderVersion;
    }
}
