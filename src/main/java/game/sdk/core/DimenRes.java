package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Sizes of the game center's cards and dialogs.
 */
public final class DimenRes {
    public static final int cmgame_sdk_dialog_game_quit_none_ad_width = R.dimen.cmgame_sdk_dialog_game_quit_none_ad_width;
    public static final int cmgame_sdk_dialog_game_quit_none_ad_rec_game_width = R.dimen.cmgame_sdk_dialog_game_quit_none_ad_rec_game_width;
    public static final int cmgame_sdk_game_card_margin = R.dimen.cmgame_sdk_game_card_margin;
    public static final int cmgame_sdk_video_card_margin = R.dimen.cmgame_sdk_video_card_margin;
    public static final int cmgame_sdk_video_card_radius = R.dimen.cmgame_sdk_video_card_radius;
}
