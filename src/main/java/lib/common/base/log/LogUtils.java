package lib.common.base.log;

import android.util.Log;

/** Log lines of the download library under one tag. */
public class LogUtils {
    public static void log(String msg) {
        Log.i("download", msg);
    }

    public static void debug(String msg) {
        Log.d("download", msg);
    }
}
