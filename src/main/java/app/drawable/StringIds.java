/*
 * Maps string names to integer ids through public static final fields; nothing runs beyond field
 * initialization. Values rise with declaration order except in one place:
 * editor_apply_theme_failed is declared before editor_apply_theme_2 yet holds the larger value.
 * Five fields are blank finals assigned in the static block, so callers load them when the class
 * initializes. The others are constants copied into callers at compile time.
 */
package app.drawable;

public final class StringIds {
    /**
     * The abc_ entries run from 2131623936 to 2131623962 with no gaps, and app_name follows at
     * 2131623964, skipping one value that no field here holds.
     */
    public static final int abc_action_bar_home_description=2131623936;
    public static final int abc_action_bar_up_description=2131623937;
    public static final int abc_action_menu_overflow_description=2131623938;
    public static final int abc_action_mode_done=2131623939;
    public static final int abc_activity_chooser_view_see_all=2131623940;
    public static final int abc_activitychooserview_choose_application=2131623941;
    public static final int abc_capital_off=2131623942;
    public static final int abc_capital_on=2131623943;
    public static final int abc_menu_alt_shortcut_label=2131623944;
    public static final int abc_menu_ctrl_shortcut_label=2131623945;
    public static final int abc_menu_delete_shortcut_label=2131623946;
    public static final int abc_menu_enter_shortcut_label=2131623947;
    public static final int abc_menu_function_shortcut_label=2131623948;
    public static final int abc_menu_meta_shortcut_label=2131623949;
    public static final int abc_menu_shift_shortcut_label=2131623950;
    public static final int abc_menu_space_shortcut_label=2131623951;
    public static final int abc_menu_sym_shortcut_label=2131623952;
    public static final int abc_prepend_shortcut_label=2131623953;
    public static final int abc_search_hint=2131623954;
    public static final int abc_searchview_description_clear=2131623955;
    public static final int abc_searchview_description_query=2131623956;
    public static final int abc_searchview_description_search=2131623957;
    public static final int abc_searchview_description_submit=2131623958;
    public static final int abc_searchview_description_voice=2131623959;
    public static final int abc_shareactionprovider_share_with=2131623960;
    public static final int abc_shareactionprovider_share_with_application=2131623961;
    public static final int abc_toolbar_collapse_description=2131623962;
    public static final int app_name=2131623964;
    /**
     * The detail_ entries are consecutive, from 2131624065 for detail_b_app_ali to 2131624077 for
     * detail_introduce.
     */
    public static final int detail_b_app_ali=2131624065;
    public static final int detail_b_app_wechat=2131624066;
    public static final int detail_b_countdown_tv=2131624067;
    public static final int detail_dialog_cancle=2131624068;
    public static final int detail_dialog_upgrade=2131624069;
    public static final int detail_download=2131624070;
    public static final int detail_download_apply=2131624071;
    public static final int detail_download_failed=2131624072;
    public static final int detail_download_hint=2131624073;
    public static final int detail_download_ok=2131624074;
    public static final int detail_download_succeed=2131624075;
    public static final int detail_install_hint=2131624076;
    public static final int detail_introduce=2131624077;
    /**
     * The four editor_apply_theme ids are blank finals. A change to their values in the static
     * block reaches callers without recompiling them, unlike editor_apply_wallpaper below, whose
     * literal 2131624083 is copied into every class that reads it.
     */
    public static final int editor_apply_theme;
    public static final int editor_apply_theme_failed;
    /**
     * Holds 2131624080, one below editor_apply_theme_failed at 2131624081, even though it is
     * declared after that field.
     */
    public static final int editor_apply_theme_2;
    public static final int editor_apply_theme_succeed;
    public static final int editor_apply_wallpaper=2131624083;
    public static final int editor_countdown_src_together=2131624084;
    public static final int editor_countdown_time_hint_1=2131624085;
    public static final int editor_countdown_time_hint_2=2131624086;
    public static final int editor_introduce_hint_never=2131624087;
    public static final int editor_title=2131624088;
    public static final int list_no_layout_toast=2131624170;
    public static final int list_title=2131624171;
    public static final int local_widget_delete=2131624178;
    public static final int local_widget_empty=2131624179;
    public static final int network_no=2131624185;
    /**
     * The pickerview_ ids run from 2131624193 to 2131624200 in alphabetical name order (cancel,
     * day, hours, minutes, month, seconds, submit, year), not in order of time unit. A unit's id
     * has to be taken from its field, not from an offset.
     */
    public static final int pickerview_cancel=2131624193;
    public static final int pickerview_day=2131624194;
    public static final int pickerview_hours=2131624195;
    public static final int pickerview_minutes=2131624196;
    public static final int pickerview_month=2131624197;
    public static final int pickerview_seconds=2131624198;
    public static final int pickerview_submit=2131624199;
    public static final int pickerview_year=2131624200;
    /**
     * Its value 2131624201 sits between pickerview_year at 2131624200 and pop_app_choose_title at
     * 2131624202, closing that run. It is assigned in the static block like the editor_apply_theme
     * group.
     */
    public static final int pop_app_choose_common_app;
    public static final int pop_app_choose_title=2131624202;
    public static final int pop_app_choose_title_cancle=2131624203;
    public static final int pop_app_choose_title_yes=2131624204;
    public static final int pop_introduce_add=2131624205;
    public static final int pop_introduce_title=2131624206;
    public static final int search_menu_title=2131624216;
    public static final int status_bar_notification_info_overflow=2131624238;
    public static final int widget_1b_alipay_scan=2131624420;
    public static final int widget_1b_countdown_name=2131624421;
    public static final int widget_1b_wechat_scan=2131624422;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // The assignments here come in a different order from the declarations. That has no
        // effect, because each field is assigned once and none of the assignments reads another
        // field.
        editor_apply_theme=2131624079;
        editor_apply_theme_2=2131624080;
        editor_apply_theme_failed=2131624081;
        editor_apply_theme_succeed=2131624082;
        pop_app_choose_common_app=2131624201;
    }
}
