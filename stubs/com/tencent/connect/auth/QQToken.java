// Stands in for the QQ open SDK's com.tencent.connect.auth.QQToken (not served): the app id and,
// after a sign-in, the user's open id and access token (none here: the app stays a guest).
package com.tencent.connect.auth;

public class QQToken {
    public String appId;
    public String openId;
    public String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
