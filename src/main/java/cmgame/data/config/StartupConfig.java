/*
 * Gson model of the SDK startup parameters, with each field bound to its JSON key by
 * @SerializedName. Field initializers supply defaults that keys missing from the JSON leave in
 * place. Strings default to empty, defaultGameList to true, the three ad values to -1, and both ad
 * info sections to fresh objects.
 */
package cmgame.data.config;

import com.google.gson.annotations.SerializedName;

public class StartupConfig {

    @SerializedName("appid")
    public String appId = "";

    @SerializedName("apphost")
    public String appHost = "";

    @SerializedName("defaultGameList")
    public boolean defaultGameList = true;

    /**
     * An explicit JSON null replaces this default object, after which ensureSdkInit,
     * ensureSdkReady and ensureDebugReady in GameUtils throw NullPointerException.
     */
    @SerializedName("tt_info")
    public TtInfo ttInfo = new TtInfo();

    @SerializedName("gdt_info")
    public GdtInfo gdtInfo = new GdtInfo();

    @SerializedName("rv_ad_p")
    public int rewardVideoAdP = -1;

    @SerializedName("bn_ad_p")
    public int bannerAdP = -1;

    @SerializedName("exi_ad_p")
    public int exitAdP = -1;

    /**
     * Has no initializer, so it stays null unless the JSON supplies an object; SdkConstants
     * declares no fields, so Gson fills nothing into it.
     */
    @SerializedName("loadingAdProbability")
    public SdkConstants loadingAdProbability;

    /**
     * Ad unit IDs read from the tt_info section; GameUtils reads rewardVideoId and loadingNativeId
     * from here.
     */
    public static final class TtInfo {

        @SerializedName("reward_video_id")
        public String rewardVideoId = "";

        @SerializedName("inter_id")
        public String interId = "";

        @SerializedName("full_video_id")
        public String fullVideoId = "";

        @SerializedName("native_banner_id")
        public String nativeBannerId = "";

        @SerializedName("loading_native_id")
        public String loadingNativeId = "";

        @SerializedName("express_banner_id")
        public String expressBannerId = "";

        @SerializedName("express_interaction_id")
        public String expressInteractionId = "";

        @SerializedName("gamelist_express_interaction_id")
        public String gamelistExpressInteractionId = "";

        @SerializedName("gamelist_feed_id")
        public String gamelistFeedId = "";

        @SerializedName("gamelist_express_feed_id")
        public String gamelistExpressFeedId = "";

        @SerializedName("gameload_exadid")
        public String gameLoadExAdId = "";

        @SerializedName("game_end_feed_ad_id")
        public String gameEndFeedAdId = "";

        @SerializedName("game_end_express_feed_ad_id")
        public String gameEndExpressFeedAdId = "";
    }

    /**
     * Ad unit IDs from the gdt_info section, with an app ID of its own, separate from the
     * top-level appid.
     */
    public static final class GdtInfo {

        @SerializedName("app_id")
        public String appId = "";

        @SerializedName("reward_video_id")
        public String rewardVideoId = "";

        @SerializedName("banner_id")
        public String bannerId = "";

        @SerializedName("inter_id")
        public String interId = "";

        @SerializedName("game_load_inter_id")
        public String gameLoadInterId = "";

        @SerializedName("play_game_inter_id")
        public String playGameInterId = "";
    }
}
