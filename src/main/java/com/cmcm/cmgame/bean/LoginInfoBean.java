package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of tourist_login and auth_login.
 */
public class LoginInfoBean {
    @SerializedName("resp_common")
    public CommonRes respCommon;
    @SerializedName("user_info")
    public UserInfoBean userInfo;

    public CommonRes getRespCommon() {
        return respCommon;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }
}
