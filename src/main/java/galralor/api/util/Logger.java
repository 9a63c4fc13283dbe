package galralor.api.util;

import android.util.Log;

import galralor.api.Reporter;

/**
 * The reporter's log; quiet unless Reporter.debug is on.
 */
public class Logger {
    public static void log(String message) {
        if (Reporter.debug) {
            Log.d("galralor", message);
        }
    }

    public static void log(Throwable error) {
        if (Reporter.debug) {
            Log.d("galralor", "error", error);
        }
    }
}
