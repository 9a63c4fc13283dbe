package game.sdk.login;

import app.webview.AppContext;

/**
 * Token endpoint configuration utility.
 */
public class TokenEndpoint {

    /**
     * Resolved once at class load, after AppContext.init(); getTokenUrl returns a fixed URL.
     */
    public static final String baseUrl;

    static {
        AppContext.init();
        baseUrl = AppContext.getBaseUrl();
    }

    /**
     * Get the H5 GamePay get token URL.
     */
    public static String getTokenUrl() {
        return "https://gamepay.vendor.example/v1/thirdgame/getToken";
    }
}
