/*
 * Groups named int constants in one holder class so other code can refer to each value by name
 * instead of by literal. All fields are public static final; most get a literal right in their
 * declaration, while seven are blank finals filled in by the static initializer at the end. Across
 * both forms the values rise strictly in declaration order, so no two names share a value. The
 * class has no methods and no instance state, so nothing depends on call order.
 */
package app.drawable;

/**
 * Being final and holding only static fields, the class serves as a namespace; nothing in it reads
 * or needs an instance.
 */
public final class DrawableIds {

    // resources
    public static final int a_1x1 = 2131165190;
    /**
     * From here through abc_vector_test the values climb by exactly one per line, 2131165190 up to
     * 2131165277, so a value can be checked against its position in this run.
     */
    public static final int a_2x2 = 2131165191;
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165192;
    public static final int abc_action_bar_item_background_material = 2131165193;
    public static final int abc_btn_borderless_material = 2131165194;
    public static final int abc_btn_check_material = 2131165195;
    public static final int abc_btn_check_material_anim = 2131165196;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;
    public static final int abc_btn_colored_material = 2131165199;
    public static final int abc_btn_default_mtrl_shape = 2131165200;
    public static final int abc_btn_radio_material = 2131165201;
    public static final int abc_btn_radio_material_anim = 2131165202;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;
    public static final int abc_cab_background_internal_bg = 2131165207;
    public static final int abc_cab_background_top_material = 2131165208;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165209;
    public static final int abc_control_background_material = 2131165210;
    public static final int abc_dialog_material_background = 2131165211;
    public static final int abc_edit_text_material = 2131165212;
    public static final int abc_ic_ab_back_material = 2131165213;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;
    public static final int abc_ic_clear_material = 2131165215;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165216;
    public static final int abc_ic_go_search_api_material = 2131165217;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165218;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165219;
    public static final int abc_ic_menu_overflow_material = 2131165220;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165221;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165222;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165223;
    public static final int abc_ic_search_api_material = 2131165224;
    public static final int abc_ic_star_black_16dp = 2131165225;
    public static final int abc_ic_star_black_36dp = 2131165226;
    public static final int abc_ic_star_black_48dp = 2131165227;
    public static final int abc_ic_star_half_black_16dp = 2131165228;
    public static final int abc_ic_star_half_black_36dp = 2131165229;
    public static final int abc_ic_star_half_black_48dp = 2131165230;
    public static final int abc_ic_voice_search_api_material = 2131165231;
    public static final int abc_item_background_holo_dark = 2131165232;
    public static final int abc_item_background_holo_light = 2131165233;
    public static final int abc_list_divider_material = 2131165234;
    public static final int abc_list_divider_mtrl_alpha = 2131165235;
    public static final int abc_list_focused_holo = 2131165236;
    public static final int abc_list_longpressed_holo = 2131165237;
    public static final int abc_list_pressed_holo_dark = 2131165238;
    public static final int abc_list_pressed_holo_light = 2131165239;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165240;
    public static final int abc_list_selector_background_transition_holo_light = 2131165241;
    public static final int abc_list_selector_disabled_holo_dark = 2131165242;
    public static final int abc_list_selector_disabled_holo_light = 2131165243;
    public static final int abc_list_selector_holo_dark = 2131165244;
    public static final int abc_list_selector_holo_light = 2131165245;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165246;
    public static final int abc_popup_background_mtrl_mult = 2131165247;
    public static final int abc_ratingbar_indicator_material = 2131165248;
    public static final int abc_ratingbar_material = 2131165249;
    public static final int abc_ratingbar_small_material = 2131165250;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165251;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165254;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165255;
    public static final int abc_seekbar_thumb_material = 2131165256;
    public static final int abc_seekbar_tick_mark_material = 2131165257;
    public static final int abc_seekbar_track_material = 2131165258;
    public static final int abc_spinner_mtrl_am_alpha = 2131165259;
    public static final int abc_spinner_textfield_background_material = 2131165260;
    public static final int abc_switch_thumb_material = 2131165261;
    public static final int abc_switch_track_mtrl_alpha = 2131165262;
    public static final int abc_tab_indicator_material = 2131165263;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165264;
    public static final int abc_text_cursor_material = 2131165265;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165269;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165270;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165271;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165274;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165275;
    public static final int abc_textfield_search_material = 2131165276;
    public static final int abc_vector_test = 2131165277;
    /**
     * The sequence skips from 2131165277 to 2131165284 here, so values are not contiguous overall
     * and an entry cannot be found by adding an offset to an earlier one.
     */
    public static final int b_1x1 = 2131165284;
    public static final int b_2x1 = 2131165285;
    /**
     * These eight values run 2131165310 to 2131165317 without gaps, a separate consecutive block
     * after the jump from 2131165285.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165310;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165311;
    public static final int btn_checkbox_unchecked_mtrl = 2131165312;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165313;
    public static final int btn_radio_off_mtrl = 2131165314;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165315;
    public static final int btn_radio_on_mtrl = 2131165316;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165317;
    /**
     * From count_down_4x1 onward the values are spaced unevenly (2131165410, 2131165419,
     * 2131165424, 2131165440 and so on), so ordering holds but spacing does not.
     */
    public static final int count_down_4x1 = 2131165410;
    public static final int detail_download_bg = 2131165419;
    public static final int detail_download_btn_bg = 2131165420;
    public static final int dialog_detail_download_upgrade_bg = 2131165421;
    public static final int editor_checkbox_icon = 2131165424;
    public static final int folder_bg = 2131165440;
    public static final int list_title_bg = 2131165488;
    public static final int main_selector_tab_widget = 2131165508;
    /**
     * The twelve notification and notify entries form another gap-free run, 2131165513 through
     * 2131165524.
     */
    public static final int notification_action_background = 2131165513;
    public static final int notification_bg = 2131165514;
    public static final int notification_bg_low = 2131165515;
    public static final int notification_bg_low_normal = 2131165516;
    public static final int notification_bg_low_pressed = 2131165517;
    public static final int notification_bg_normal = 2131165518;
    public static final int notification_bg_normal_pressed = 2131165519;
    public static final int notification_icon_background = 2131165520;
    public static final int notification_template_icon_bg = 2131165521;
    public static final int notification_template_icon_low_bg = 2131165522;
    public static final int notification_tile_bg = 2131165523;
    public static final int notify_panel_notification_icon_bg = 2131165524;
    /**
     * These seven fields are blank finals: they get their values only in the static block below.
     * Because their initializers are not constant expressions, they cannot serve as case labels in
     * a switch and are not copied into callers; each read goes through this class, which triggers
     * its initialization first.
     */
    public static final int pop_app_choose_item_app_bg;
    public static final int pop_app_choose_item_app_bg_bo_left;
    public static final int pop_app_choose_item_app_bg_bo_ri;
    public static final int pop_app_choose_item_app_bg_left;
    public static final int pop_app_choose_item_app_bg_right;
    public static final int pop_app_choose_item_app_bg_top_left;
    public static final int pop_app_choose_item_app_bg_top_right;
    /**
     * Literal initialization resumes with 2131165565, one past the last value assigned in the
     * static block, so the strictly rising order spans both styles of assignment.
     */
    public static final int pop_app_choose_item_des_bg = 2131165565;
    public static final int pop_app_choose_title_bg = 2131165566;
    public static final int pop_introduce_bg = 2131165567;
    public static final int selector_pickerview_btn = 2131165579;
    public static final int time_2x2_bg = 2131165590;
    public static final int tooltip_frame_dark = 2131165591;
    public static final int tooltip_frame_light = 2131165592;
    /**
     * The last two values, 2131165839 and 2131165840, sit far above the previous 2131165592, which
     * keeps the ascending order but leaves the widest gap in the class.
     */
    public static final int widget_click_tip_bg = 2131165839;
    public static final int widget_zoom_tips = 2131165840;

    static {
        // The seven assignments run 2131165558 through 2131165564 in the same order as the
        // declarations, filling the space between 2131165524 and 2131165565.
        pop_app_choose_item_app_bg = 2131165558;
        pop_app_choose_item_app_bg_bo_left = 2131165559;
        pop_app_choose_item_app_bg_bo_ri = 2131165560;
        pop_app_choose_item_app_bg_left = 2131165561;
        pop_app_choose_item_app_bg_right = 2131165562;
        pop_app_choose_item_app_bg_top_left = 2131165563;
        // This last assignment gives 2131165564, leaving pop_app_choose_item_des_bg at 2131165565
        // as the next value in sequence.
        pop_app_choose_item_app_bg_top_right = 2131165564;
    }
}
