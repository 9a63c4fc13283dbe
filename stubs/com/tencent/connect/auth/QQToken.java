// Stands in for the QQ open SDK's com.tencent.connect.auth.QQToken (not served): the app id.
package com.tencent.connect.auth;

public class QQToken {
    public String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
