/*
 * Builds the startup params endpoint once, from AppContext.getBaseUrl() at class initialization.
 */
package cmgame.data.config;

import app.webview.AppContext;

public class StartupUrls {

    public static final String startupParamsUrl = AppContext.getBaseUrl() + "/xyx_sdk/config/startup/params";
}
