package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of refresh_token: the new token, and a new restore payload when there is one.
 */
public class RefreshTokenBean {
    @SerializedName("resp_common")
    public CommonRes respCommon;
    @SerializedName("token")
    public String refreshToken;
    @SerializedName("restore_payload")
    public String restorePayload;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRestorePayload() {
        return restorePayload;
    }
}
