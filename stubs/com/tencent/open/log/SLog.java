// Stands in for the QQ open SDK's log, com.tencent.open.log.SLog (not served): hands on to android.util.Log.
package com.tencent.open.log;

import android.util.Log;

public class SLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
