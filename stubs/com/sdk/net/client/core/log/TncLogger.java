// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.log.TncLogger): writes to the Android log.
package com.sdk.net.client.core.log;

import android.util.Log;

public class TncLogger {
    public static void log(String tag, String method, Object a, Object b, Object c) {
        Log.d(tag, method + " " + a + " " + b + " " + c);
    }

    public static void logError(String tag, String method, String msg, Throwable e) {
        Log.e(tag, method + " " + msg, e);
    }
}
