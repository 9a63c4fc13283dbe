// Stands in for the QQ open SDK's com.tencent.tauth.Tencent (not served): one instance per app id,
// holding the app's QQ token. No QQ client is reached from here.
package com.tencent.tauth;

import android.content.Context;

import com.tencent.connect.auth.QQToken;

import java.util.HashMap;
import java.util.Map;

public class Tencent {
    public static final Map<String, Tencent> instances = new HashMap<>();
    public final QQToken token;
    public final Context context;

    public Tencent(String appId, Context context) {
        this.token = new QQToken(appId);
        this.context = context.getApplicationContext();
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public QQToken getQQToken() {
        return token;
    }
}
