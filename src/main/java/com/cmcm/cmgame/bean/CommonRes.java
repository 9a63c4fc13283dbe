package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The game server's common reply part: ret 0 is success.
 */
public class CommonRes {
    @SerializedName("ret")
    public int ret;
    @SerializedName("msg")
    public String msg;
    @SerializedName("payload")
    public String payload;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayload() {
        return payload;
    }
}
