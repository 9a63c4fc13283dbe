/*
 * Maps each name to a fixed int, as static final fields of a class that cannot be subclassed and
 * has no methods. Fields are listed in alphabetical order of name, and their values rise in the
 * same order without repeats, from 2131034119 up to 2131034340. Gaps in the numbering are common.
 * Most fields get their value inline. Three get theirs in the static initializer at the end, and
 * those values still fall between their alphabetical neighbours. Code that uses this class only
 * reads the fields, so nothing here changes at run time.
 */
package game.sdk.core;

/**
 * Holds only static fields, so callers read values straight from the class and never need an
 * instance.
 */
public final class ColorResources {
    /**
     * A field with a literal initializer is a compile-time constant. Classes that read it get the
     * number copied into their own compiled code, so changing a value here only reaches them after
     * they are recompiled. Such fields can also be used as switch case labels.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034119;
    public static final int abc_background_cache_hint_selector_material_light = 2131034120;
    public static final int abc_btn_colored_borderless_text_material = 2131034121;
    public static final int abc_btn_colored_text_material = 2131034122;
    public static final int abc_color_highlight_material = 2131034123;
    /**
     * Values are not contiguous. 2131034123 is followed by 2131034126, so no field may be computed
     * from another by adding an offset.
     */
    public static final int abc_hint_foreground_material_dark = 2131034126;
    public static final int abc_hint_foreground_material_light = 2131034127;
    public static final int abc_primary_text_disable_only_material_dark = 2131034128;
    public static final int abc_primary_text_disable_only_material_light = 2131034129;
    public static final int abc_primary_text_material_dark = 2131034130;
    public static final int abc_primary_text_material_light = 2131034131;
    public static final int abc_search_url_text = 2131034132;
    public static final int abc_search_url_text_normal = 2131034133;
    public static final int abc_search_url_text_pressed = 2131034134;
    public static final int abc_search_url_text_selected = 2131034135;
    public static final int abc_secondary_text_material_dark = 2131034136;
    public static final int abc_secondary_text_material_light = 2131034137;
    public static final int abc_tint_btn_checkable = 2131034138;
    public static final int abc_tint_default = 2131034139;
    public static final int abc_tint_edittext = 2131034140;
    public static final int abc_tint_seek_thumb = 2131034141;
    public static final int abc_tint_spinner = 2131034142;
    public static final int abc_tint_switch_track = 2131034143;
    public static final int accent_material_dark = 2131034144;
    public static final int accent_material_light = 2131034145;
    /**
     * Another gap: 2131034145 jumps to 2131034150, and 2131034151 is followed by 2131034154 on the
     * next pair.
     */
    public static final int background_floating_material_dark = 2131034150;
    public static final int background_floating_material_light = 2131034151;
    public static final int background_material_dark = 2131034154;
    public static final int background_material_light = 2131034155;
    public static final int bright_foreground_disabled_material_dark = 2131034157;
    public static final int bright_foreground_disabled_material_light = 2131034158;
    public static final int bright_foreground_inverse_material_dark = 2131034159;
    public static final int bright_foreground_inverse_material_light = 2131034160;
    public static final int bright_foreground_material_dark = 2131034161;
    public static final int bright_foreground_material_light = 2131034162;
    public static final int button_material_dark = 2131034163;
    public static final int button_material_light = 2131034164;
    /**
     * With the three static-block values filled in, the cmgame_sdk names form an unbroken run from
     * 2131034174 to 2131034195.
     */
    public static final int cmgame_sdk_black = 2131034174;
    public static final int cmgame_sdk_common_bg = 2131034175;
    /**
     * A blank final with no initializer. The static block assigns it 2131034176, which sits
     * between 2131034175 and 2131034177. Because it is not a compile-time constant, other classes
     * read it at run time and cannot use it as a case label.
     */
    public static final int cmgame_sdk_common_title;
    public static final int cmgame_sdk_cube_title_text_color = 2131034177;
    public static final int cmgame_sdk_game_black = 2131034178;
    public static final int cmgame_sdk_game_category_hint = 2131034179;
    public static final int cmgame_sdk_game_list_item_line_color = 2131034180;
    public static final int cmgame_sdk_game_query_color = 2131034181;
    public static final int cmgame_sdk_game_red = 2131034182;
    public static final int cmgame_sdk_game_search_bg_color = 2131034183;
    public static final int cmgame_sdk_game_white = 2131034184;
    public static final int cmgame_sdk_game_yellow = 2131034185;
    /**
     * Also a blank final, set to 2131034186 in the static block. Together with the next field at
     * 2131034187, it fills the slot between 2131034185 and 2131034188.
     */
    public static final int cmgame_sdk_hint_normal_text;
    public static final int cmgame_sdk_hint_warn_text;
    public static final int cmgame_sdk_rank_adapter_item_divide_line_bg_color = 2131034188;
    public static final int cmgame_sdk_rank_adapter_item_game_desc_text_color = 2131034189;
    public static final int cmgame_sdk_rank_adapter_item_game_tag_text_color = 2131034190;
    public static final int cmgame_sdk_rank_adapter_item_game_title_text_color = 2131034191;
    public static final int cmgame_sdk_rank_adapter_item_ranking_num_text_color = 2131034192;
    public static final int cmgame_sdk_rank_title_text_color = 2131034193;
    public static final int cmgame_sdk_search_divide_line_bg_color = 2131034194;
    public static final int cmgame_sdk_tab_tv_color = 2131034195;
    /**
     * The numbering resumes here at 2131034222 after 2131034195, leaving a gap of 26 values.
     */
    public static final int dim_foreground_disabled_material_dark = 2131034222;
    public static final int dim_foreground_disabled_material_light = 2131034223;
    public static final int dim_foreground_material_dark = 2131034224;
    public static final int dim_foreground_material_light = 2131034225;
    public static final int error_color_material_dark = 2131034226;
    public static final int error_color_material_light = 2131034227;
    public static final int foreground_material_dark = 2131034233;
    public static final int foreground_material_light = 2131034234;
    public static final int highlighted_text_material_dark = 2131034237;
    public static final int highlighted_text_material_light = 2131034238;
    /**
     * Numbers inside names do not set the order; only alphabetical text order does.
     * material_grey_50 (2131034266) therefore comes after material_grey_300 (2131034265), because
     * "50" sorts after "300" as text.
     */
    public static final int material_blue_grey_800 = 2131034259;
    public static final int material_blue_grey_900 = 2131034260;
    public static final int material_blue_grey_950 = 2131034261;
    public static final int material_deep_teal_200 = 2131034262;
    public static final int material_deep_teal_500 = 2131034263;
    public static final int material_grey_100 = 2131034264;
    public static final int material_grey_300 = 2131034265;
    public static final int material_grey_50 = 2131034266;
    public static final int material_grey_600 = 2131034267;
    public static final int material_grey_800 = 2131034268;
    public static final int material_grey_850 = 2131034269;
    public static final int material_grey_900 = 2131034270;
    /**
     * Only the pair 2131034297 and 2131034298 is used here; the next group starts right after, at
     * 2131034299.
     */
    public static final int notification_action_color_filter = 2131034297;
    public static final int notification_icon_bg_color = 2131034298;
    /**
     * The om_video names take the six consecutive values from 2131034299 to 2131034304.
     */
    public static final int om_video_player_seekbar_color_end = 2131034299;
    public static final int om_video_player_seekbar_color_start = 2131034300;
    public static final int om_video_player_seektime_info_change_tv_color = 2131034301;
    public static final int om_video_player_seektime_info_current_tv_color = 2131034302;
    public static final int om_video_player_textinfo_bg_color = 2131034303;
    public static final int om_video_text_shadow_color = 2131034304;
    /**
     * After a gap from 2131034304, this run covers 2131034314 to 2131034323 with no holes.
     */
    public static final int primary_dark_material_dark = 2131034314;
    public static final int primary_dark_material_light = 2131034315;
    public static final int primary_material_dark = 2131034316;
    public static final int primary_material_light = 2131034317;
    public static final int primary_text_default_material_dark = 2131034318;
    public static final int primary_text_default_material_light = 2131034319;
    public static final int primary_text_disabled_material_dark = 2131034320;
    public static final int primary_text_disabled_material_light = 2131034321;
    public static final int ripple_material_dark = 2131034322;
    public static final int ripple_material_light = 2131034323;
    public static final int secondary_text_default_material_dark = 2131034325;
    public static final int secondary_text_default_material_light = 2131034326;
    public static final int secondary_text_disabled_material_dark = 2131034327;
    public static final int secondary_text_disabled_material_light = 2131034328;
    /**
     * Adding a field means choosing a value that lies between its alphabetical neighbours.
     * Otherwise the rising order that every field currently keeps is broken.
     */
    public static final int seek_bar_bg_color = 2131034329;
    public static final int switch_thumb_disabled_material_dark = 2131034332;
    public static final int switch_thumb_disabled_material_light = 2131034333;
    public static final int switch_thumb_material_dark = 2131034334;
    public static final int switch_thumb_material_light = 2131034335;
    public static final int switch_thumb_normal_material_dark = 2131034336;
    public static final int switch_thumb_normal_material_light = 2131034337;
    /**
     * The last three values, 2131034338 to 2131034340, close the sequence.
     */
    public static final int thumb_color = 2131034338;
    public static final int tooltip_background_dark = 2131034339;
    public static final int tooltip_background_light = 2131034340;

    static {
        // Runs once, during class initialization, before any other class can read these three
        // fields. Readers therefore see the assigned values and never a default zero.
        cmgame_sdk_common_title = 2131034176;
        cmgame_sdk_hint_normal_text = 2131034186;
        cmgame_sdk_hint_warn_text = 2131034187;
    }
}
