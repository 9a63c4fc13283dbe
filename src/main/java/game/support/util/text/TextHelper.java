package game.support.util.text;

import android.util.Log;

public class TextHelper {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Logs the message and the value under the tag. */
    public static void log(String message, String value, String tag) {
        Log.i(tag, message + value);
    }
}
