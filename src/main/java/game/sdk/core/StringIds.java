/*
 * Holds one int identifier per named string entry as public static final constants, grouped by
 * name prefix and listed in ascending value order. Because each value is a compile-time constant,
 * Java copies it into every class that reads it, so changing a value here takes effect in those
 * classes only after they are recompiled as well.
 */
package game.sdk.core;

public final class StringIds {
    /**
     * The abc_ entries take consecutive values from 2131623936 through 2131623962, one per name.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_capital_off = 2131623942;
    public static final int abc_capital_on = 2131623943;
    public static final int abc_menu_alt_shortcut_label = 2131623944;
    public static final int abc_menu_ctrl_shortcut_label = 2131623945;
    public static final int abc_menu_delete_shortcut_label = 2131623946;
    public static final int abc_menu_enter_shortcut_label = 2131623947;
    public static final int abc_menu_function_shortcut_label = 2131623948;
    public static final int abc_menu_meta_shortcut_label = 2131623949;
    public static final int abc_menu_shift_shortcut_label = 2131623950;
    public static final int abc_menu_space_shortcut_label = 2131623951;
    public static final int abc_menu_sym_shortcut_label = 2131623952;
    public static final int abc_prepend_shortcut_label = 2131623953;
    public static final int abc_search_hint = 2131623954;
    public static final int abc_searchview_description_clear = 2131623955;
    public static final int abc_searchview_description_query = 2131623956;
    public static final int abc_searchview_description_search = 2131623957;
    public static final int abc_searchview_description_submit = 2131623958;
    public static final int abc_searchview_description_voice = 2131623959;
    public static final int abc_shareactionprovider_share_with = 2131623960;
    public static final int abc_shareactionprovider_share_with_application = 2131623961;
    public static final int abc_toolbar_collapse_description = 2131623962;
    /**
     * app_name is two above the last abc_ entry; 2131623963 has no name in this class.
     */
    public static final int app_name = 2131623964;
    /**
     * The cmgame_sdk_ block is contiguous: 80 names covering 2131623983 through 2131624062 with no
     * gaps, so any new value chosen inside that range would repeat an existing one.
     */
    public static final int cmgame_sdk_add_to_shortcut = 2131623983;
    public static final int cmgame_sdk_bind_phone = 2131623984;
    public static final int cmgame_sdk_bind_phone_desc = 2131623985;
    public static final int cmgame_sdk_bind_phone_verify_code_error = 2131623986;
    public static final int cmgame_sdk_bind_phone_verify_code_invalid = 2131623987;
    public static final int cmgame_sdk_bind_success = 2131623988;
    public static final int cmgame_sdk_business_interstitial_countdown_pattern = 2131623989;
    public static final int cmgame_sdk_business_interstitial_countdown_pattern2 = 2131623990;
    public static final int cmgame_sdk_create_game_shortcut_create_success_tips = 2131623991;
    public static final int cmgame_sdk_create_game_shortcut_fail_tip = 2131623992;
    public static final int cmgame_sdk_create_game_shortcut_open_setting = 2131623993;
    public static final int cmgame_sdk_create_game_shortcut_open_setting_detail = 2131623994;
    public static final int cmgame_sdk_create_game_shortcut_open_setting_tips = 2131623995;
    public static final int cmgame_sdk_create_game_shortcut_tip = 2131623996;
    public static final int cmgame_sdk_create_game_shortcut_tip_title = 2131623997;
    public static final int cmgame_sdk_create_shortcut = 2131623998;
    public static final int cmgame_sdk_data_fail_btn_text = 2131623999;
    public static final int cmgame_sdk_data_fail_text = 2131624000;
    public static final int cmgame_sdk_dialog_share_qq_friend = 2131624001;
    public static final int cmgame_sdk_dialog_share_qzone = 2131624002;
    public static final int cmgame_sdk_dialog_share_wechat_friend = 2131624003;
    public static final int cmgame_sdk_dialog_share_wechat_friend_circle = 2131624004;
    public static final int cmgame_sdk_fail_no_network = 2131624005;
    public static final int cmgame_sdk_fail_request = 2131624006;
    public static final int cmgame_sdk_format_online_num = 2131624007;
    public static final int cmgame_sdk_game_load_fail_hit_bottom_txt = 2131624008;
    public static final int cmgame_sdk_go_to_detail_settings = 2131624009;
    public static final int cmgame_sdk_have_bind = 2131624010;
    public static final int cmgame_sdk_have_bind_tip = 2131624011;
    public static final int cmgame_sdk_item_exit = 2131624012;
    public static final int cmgame_sdk_item_feedback = 2131624013;
    public static final int cmgame_sdk_item_logged = 2131624014;
    public static final int cmgame_sdk_item_login = 2131624015;
    public static final int cmgame_sdk_item_refresh = 2131624016;
    public static final int cmgame_sdk_item_reload = 2131624017;
    public static final int cmgame_sdk_label_cancel = 2131624018;
    public static final int cmgame_sdk_label_confirm_quit_game = 2131624019;
    public static final int cmgame_sdk_label_game_recommend = 2131624020;
    public static final int cmgame_sdk_label_game_recommend_2 = 2131624021;
    public static final int cmgame_sdk_label_go_to_play = 2131624022;
    public static final int cmgame_sdk_label_no_content = 2131624023;
    public static final int cmgame_sdk_label_quit_confirm = 2131624024;
    public static final int cmgame_sdk_label_quit_confirm_2 = 2131624025;
    public static final int cmgame_sdk_label_recommend_title = 2131624026;
    public static final int cmgame_sdk_label_remove_ad = 2131624027;
    public static final int cmgame_sdk_lable_start = 2131624028;
    public static final int cmgame_sdk_lacked_imei_permission_tips = 2131624029;
    public static final int cmgame_sdk_lacked_storage_permission_tips = 2131624030;
    public static final int cmgame_sdk_loading = 2131624031;
    public static final int cmgame_sdk_loading_fail_title = 2131624032;
    public static final int cmgame_sdk_login_get_verify_code = 2131624033;
    public static final int cmgame_sdk_login_input_phone_code = 2131624034;
    public static final int cmgame_sdk_login_input_verify_code = 2131624035;
    public static final int cmgame_sdk_login_phone_error = 2131624036;
    public static final int cmgame_sdk_login_success = 2131624037;
    public static final int cmgame_sdk_login_verify_error = 2131624038;
    public static final int cmgame_sdk_login_verify_send = 2131624039;
    public static final int cmgame_sdk_membership_failed = 2131624040;
    public static final int cmgame_sdk_membership_failed_no_login = 2131624041;
    public static final int cmgame_sdk_membership_failed_no_wx_install = 2131624042;
    public static final int cmgame_sdk_membership_failed_to_refresh = 2131624043;
    public static final int cmgame_sdk_net_error_text = 2131624044;
    public static final int cmgame_sdk_not_support_game = 2131624045;
    public static final int cmgame_sdk_ok = 2131624046;
    public static final int cmgame_sdk_pan_ad_button_download = 2131624047;
    public static final int cmgame_sdk_pay_title = 2131624048;
    public static final int cmgame_sdk_phone_bind = 2131624049;
    public static final int cmgame_sdk_phone_have_bind_desc = 2131624050;
    public static final int cmgame_sdk_phone_login = 2131624051;
    public static final int cmgame_sdk_play_history = 2131624052;
    public static final int cmgame_sdk_quit_game = 2131624053;
    public static final int cmgame_sdk_rank_go_play_btn = 2131624054;
    public static final int cmgame_sdk_retry_game = 2131624055;
    public static final int cmgame_sdk_search_guess = 2131624056;
    public static final int cmgame_sdk_search_hint = 2131624057;
    public static final int cmgame_sdk_search_hotgame = 2131624058;
    public static final int cmgame_sdk_search_hotkey = 2131624059;
    public static final int cmgame_sdk_search_query_hint = 2131624060;
    public static final int cmgame_sdk_server_error_text = 2131624061;
    public static final int cmgame_sdk_vip_title = 2131624062;
    /**
     * The last three entries are spaced apart rather than consecutive; since values strictly
     * increase down the class, no two constants share a value.
     */
    public static final int om_volume_light_info = 2131624186;
    public static final int search_menu_title = 2131624216;
    public static final int status_bar_notification_info_overflow = 2131624238;
}
