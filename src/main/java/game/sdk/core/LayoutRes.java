package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Layouts of the game center's pages, cards and dialogs.
 */
public final class LayoutRes {
    public static final int cmgame_sdk_magic_dialog_activity = R.layout.cmgame_sdk_magic_dialog_activity;
    public static final int cmgame_sdk_native_feed_ad_layout = R.layout.cmgame_sdk_native_feed_ad_layout;
    public static final int cmgame_sdk_item_view_flow_ad = R.layout.cmgame_sdk_item_view_flow_ad;
    public static final int cmgame_sdk_activity_h5_game = R.layout.cmgame_sdk_activity_h5_game;
    public static final int cmgame_sdk_activity_recent_play = R.layout.cmgame_sdk_activity_recent_play;
    public static final int cmgame_sdk_activity_search = R.layout.cmgame_sdk_activity_search;
    public static final int cmgame_sdk_create_game_shortcut_dialog = R.layout.cmgame_sdk_create_game_shortcut_dialog;
    public static final int cmgame_sdk_dialog_game_more_list = R.layout.cmgame_sdk_dialog_game_more_list;
    public static final int cmgame_sdk_dialog_game_quit2 = R.layout.cmgame_sdk_dialog_game_quit2;
    public static final int cmgame_sdk_dialog_game_quit_none_ad = R.layout.cmgame_sdk_dialog_game_quit_none_ad;
    public static final int cmgame_sdk_dialog_game_quit_none_ad_gamid_layout = R.layout.cmgame_sdk_dialog_game_quit_none_ad_gamid_layout;
    public static final int cmgame_sdk_item_game_classify_grid = R.layout.cmgame_sdk_item_game_classify_grid;
    public static final int cmgame_sdk_item_half_card = R.layout.cmgame_sdk_item_half_card;
    public static final int cmgame_sdk_item_reward = R.layout.cmgame_sdk_item_reward;
    public static final int cmgame_sdk_item_video = R.layout.cmgame_sdk_item_video;
    public static final int cmgame_sdk_item_video_player_controller = R.layout.cmgame_sdk_item_video_player_controller;
    public static final int cmgame_sdk_item_view_group = R.layout.cmgame_sdk_item_view_group;
    public static final int cmgame_sdk_item_view_group_card = R.layout.cmgame_sdk_item_view_group_card;
    public static final int cmgame_sdk_item_view_incentives = R.layout.cmgame_sdk_item_view_incentives;
    public static final int cmgame_sdk_item_view_recent_play = R.layout.cmgame_sdk_item_view_recent_play;
    public static final int cmgame_sdk_search_empty_layout = R.layout.cmgame_sdk_search_empty_layout;
    public static final int cmgame_sdk_search_hotgame_layout = R.layout.cmgame_sdk_search_hotgame_layout;
    public static final int cmgame_sdk_search_hotkey_layout = R.layout.cmgame_sdk_search_hotkey_layout;
    public static final int cmgame_sdk_search_item_layout = R.layout.cmgame_sdk_search_item_layout;
    public static final int cmgame_sdk_search_title_layout = R.layout.cmgame_sdk_search_title_layout;
    public static final int cmgame_sdk_search_title_layout2 = R.layout.cmgame_sdk_search_title_layout2;
    public static final int cmgame_sdk_search_view = R.layout.cmgame_sdk_search_view;
}
