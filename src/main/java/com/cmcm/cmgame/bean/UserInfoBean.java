package com.cmcm.cmgame.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoBean {
    @SerializedName("uid")
    public long uid;
    @SerializedName("token")
    public String token = "";
    @SerializedName("restore_payload")
    public String restorePayLoad = "";
    @SerializedName("mobile")
    public Mobile mobile;

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRestorePayLoad() {
        return restorePayLoad;
    }

    public void setRestorePayLoad(String restorePayLoad) {
        this.restorePayLoad = restorePayLoad;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public static class Mobile {
        @SerializedName("masked_mobile")
        public String maskedMobile;

        public String getMaskedMobile() {
            return maskedMobile;
        }
    }
}
