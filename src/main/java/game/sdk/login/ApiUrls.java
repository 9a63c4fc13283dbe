/*
 * Holds the endpoint strings the login code posts to. As interface fields they are static and
 * final, so each user URL is built from AppContext.getBaseUrl() a single time, when ApiUrls is
 * first initialized; a base URL set after that is not picked up.
 */
package game.sdk.login;

import app.webview.AppContext;

/**
 * API URL endpoints interface.
 * User endpoints are built from AppContext.getBaseUrl().
 */
public interface ApiUrls {

    String sendVerifyCodeUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/send_verify_code";
    String checkMobileUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/check_mobile";
    String loginUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/login";
    String bindUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/bind";
    String touristLoginUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/tourist_login";
    String refreshTokenUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/refresh_token";
    String authLoginUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/auth_login";
    String checkMobileAltUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/check_mobile";
    String sendVerifyCodeAltUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/send_verify_code";
    String bindAltUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/bind";
    String loginAltUrl = AppContext.getBaseUrl() + "/xyx_sdk/user/login";
    /**
     * Unlike the user endpoints, this one and challengeConfigUrl use fixed hosts and ignore the
     * base URL.
     */
    String aixTaskStatsUrl = "https://task.vendor.example" + "/aixtask/get_stats";
    String challengeConfigUrl = buildChallengeConfigUrl();

    static String buildChallengeConfigUrl() {
        return "https://superman.vendor.example/h5config/challenge_config/game_challenge.json";
    }
}
