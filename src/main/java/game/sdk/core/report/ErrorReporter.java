package game.sdk.core.report;

/**
 * An ad platform's error: where (e.g. "onError-游戏内插屏"), its code and message.
 */
public class ErrorReporter {
    public static void report(String place, int code, String message) {
        new Reporter("cmgamesdk_ad_error").put("place", place).put("code", code).put("message", message).report();
    }
}
