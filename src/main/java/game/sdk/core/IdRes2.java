package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * View ids of the game center's pages, cards and ads.
 */
public final class IdRes2 {
    public static final int background_img = R.id.background_img;
    public static final int big_img = R.id.big_img;
    public static final int close_btn = R.id.close_btn;
    public static final int cmgame_sdk_ad_container = R.id.cmgame_sdk_ad_container;
    public static final int cmgame_sdk_ad_desc = R.id.cmgame_sdk_ad_desc;
    public static final int cmgame_sdk_ad_logo = R.id.cmgame_sdk_ad_logo;
    public static final int cmgame_sdk_ad_title = R.id.cmgame_sdk_ad_title;
    public static final int cmgame_sdk_button_ad_detail = R.id.cmgame_sdk_button_ad_detail;
    public static final int cmgame_sdk_button_ad_download = R.id.cmgame_sdk_button_ad_download;
    public static final int cmgame_sdk_close_button_area = R.id.cmgame_sdk_close_button_area;
    public static final int cmgame_sdk_content_layout = R.id.cmgame_sdk_content_layout;
    public static final int cmgame_sdk_dialog_close = R.id.cmgame_sdk_dialog_close;
    public static final int cmgame_sdk_dialog_image = R.id.cmgame_sdk_dialog_image;
    public static final int cmgame_sdk_flow_ad_image = R.id.cmgame_sdk_flow_ad_image;
    public static final int cmgame_sdk_header_view = R.id.cmgame_sdk_header_view;
    public static final int cmgame_sdk_icon_ad = R.id.cmgame_sdk_icon_ad;
    public static final int cmgame_sdk_image_view_ad = R.id.cmgame_sdk_image_view_ad;
    public static final int cmgame_sdk_incentives_root = R.id.cmgame_sdk_incentives_root;
    public static final int cmgame_sdk_item_recyclerview = R.id.cmgame_sdk_item_recyclerview;
    public static final int cmgame_sdk_ivGameLoading = R.id.cmgame_sdk_ivGameLoading;
    public static final int cmgame_sdk_iv_close_btn = R.id.cmgame_sdk_iv_close_btn;
    public static final int cmgame_sdk_old_interaction_ad_logo = R.id.cmgame_sdk_old_interaction_ad_logo;
    public static final int cmgame_sdk_refresh_notify_view = R.id.cmgame_sdk_refresh_notify_view;
    public static final int cmgame_sdk_right_img = R.id.cmgame_sdk_right_img;
    public static final int cmgame_sdk_right_text = R.id.cmgame_sdk_right_text;
    public static final int cmgame_sdk_text_ad = R.id.cmgame_sdk_text_ad;
    public static final int cmgame_sdk_tvTitle = R.id.cmgame_sdk_tvTitle;
    public static final int cmgame_sdk_tv_cancel_btn = R.id.cmgame_sdk_tv_cancel_btn;
    public static final int cmgame_sdk_tv_quit_btn = R.id.cmgame_sdk_tv_quit_btn;
    public static final int cmgame_sdk_web_view_container = R.id.cmgame_sdk_web_view_container;
    public static final int content_layout = R.id.content_layout;
    public static final int create_shortcut_btn = R.id.create_shortcut_btn;
    public static final int divider_view = R.id.divider_view;
    public static final int fixed_menu = R.id.fixed_menu;
    public static final int fixed_menu_view_stub = R.id.fixed_menu_view_stub;
    public static final int float_menu = R.id.float_menu;
    public static final int float_menu_view_stub = R.id.float_menu_view_stub;
    public static final int game_card_root = R.id.game_card_root;
    public static final int game_desc_tv = R.id.game_desc_tv;
    public static final int game_icon = R.id.game_icon;
    public static final int game_icon_img = R.id.game_icon_img;
    public static final int game_name = R.id.game_name;
    public static final int game_tag_tv = R.id.game_tag_tv;
    public static final int game_title = R.id.game_title;
    public static final int game_title_tv = R.id.game_title_tv;
    public static final int icon_img = R.id.icon_img;
    public static final int keyBtn = R.id.keyBtn;
    public static final int little_img = R.id.little_img;
    public static final int open_setting_btn = R.id.open_setting_btn;
    public static final int open_setting_detail = R.id.open_setting_detail;
    public static final int play_btn = R.id.play_btn;
    public static final int subtitle_tv = R.id.subtitle_tv;
    public static final int target_btn = R.id.target_btn;
    public static final int title_container = R.id.title_container;
    public static final int title_tv = R.id.title_tv;
    public static final int video_player_container = R.id.video_player_container;
}
