// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.app.AppContextHolder): the application context.
package com.sdk.net.client.core.app;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
