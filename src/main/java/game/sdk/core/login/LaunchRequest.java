package game.sdk.core.login;

import app.webview.AppContext;

/**
 * The launch report's address, set from the app's config before each report.
 */
public class LaunchRequest {
    public static String url = "";
    public static String appId = "";
    public static boolean defaultGameList;

    public static void setup(String appId, boolean defaultGameList) {
        LaunchRequest.appId = appId;
        LaunchRequest.defaultGameList = defaultGameList;
        url = AppContext.getBaseUrl() + "/xyx_sdk/report/launch";
    }
}
