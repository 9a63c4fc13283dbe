/*
 * Holds view ids as named public static final int fields; the class has no methods and no state
 * besides these fields. Fields with an initializer are compile-time constants: callers inline them
 * and may use them as switch case labels. The rest are blank finals given their values in the
 * static block, which runs once when the class is first initialized, so callers read them from
 * this class at run time. Declaration order does not follow value order in several places, so
 * nothing should depend on field order.
 */
package app.drawable;

/**
 * Declared final so no subclass can add fields that shadow these names.
 */
public final class ViewIds {
    public static final int accessibility_action_clickable_span=2131230751;
    /**
     * accessibility_custom_action_0 through _31 are numbered in string sort order: _10 is
     * 2131230754 and _2 is 2131230764. The id for action n is therefore not 2131230752 plus n, and
     * code that needs action n must map each index to its own field.
     */
    public static final int accessibility_custom_action_0=2131230752;
    public static final int accessibility_custom_action_1=2131230753;
    public static final int accessibility_custom_action_10=2131230754;
    public static final int accessibility_custom_action_11=2131230755;
    public static final int accessibility_custom_action_12=2131230756;
    public static final int accessibility_custom_action_13=2131230757;
    public static final int accessibility_custom_action_14=2131230758;
    public static final int accessibility_custom_action_15=2131230759;
    public static final int accessibility_custom_action_16=2131230760;
    public static final int accessibility_custom_action_17=2131230761;
    public static final int accessibility_custom_action_18=2131230762;
    public static final int accessibility_custom_action_19=2131230763;
    public static final int accessibility_custom_action_2=2131230764;
    public static final int accessibility_custom_action_20=2131230765;
    public static final int accessibility_custom_action_21=2131230766;
    public static final int accessibility_custom_action_22=2131230767;
    public static final int accessibility_custom_action_23=2131230768;
    public static final int accessibility_custom_action_24=2131230769;
    public static final int accessibility_custom_action_25=2131230770;
    public static final int accessibility_custom_action_26=2131230771;
    public static final int accessibility_custom_action_27=2131230772;
    public static final int accessibility_custom_action_28=2131230773;
    public static final int accessibility_custom_action_29=2131230774;
    public static final int accessibility_custom_action_3=2131230775;
    public static final int accessibility_custom_action_30=2131230776;
    public static final int accessibility_custom_action_31=2131230777;
    public static final int accessibility_custom_action_4=2131230778;
    public static final int accessibility_custom_action_5=2131230779;
    public static final int accessibility_custom_action_6=2131230780;
    public static final int accessibility_custom_action_7=2131230781;
    public static final int accessibility_custom_action_8=2131230782;
    public static final int accessibility_custom_action_9=2131230783;
    /**
     * From action_bar through activity_chooser_view_content the values run without gaps from
     * 2131230786 to 2131230804, in declaration order.
     */
    public static final int action_bar=2131230786;
    public static final int action_bar_activity_content=2131230787;
    public static final int action_bar_container=2131230788;
    public static final int action_bar_root=2131230789;
    public static final int action_bar_spinner=2131230790;
    public static final int action_bar_subtitle=2131230791;
    public static final int action_bar_title=2131230792;
    public static final int action_container=2131230793;
    public static final int action_context_bar=2131230794;
    public static final int action_divider=2131230795;
    public static final int action_image=2131230796;
    public static final int action_menu_divider=2131230797;
    public static final int action_menu_presenter=2131230798;
    public static final int action_mode_bar=2131230799;
    public static final int action_mode_bar_stub=2131230800;
    public static final int action_mode_close_button=2131230801;
    public static final int action_text=2131230802;
    public static final int actions=2131230803;
    public static final int activity_chooser_view_content=2131230804;
    public static final int add=2131230808;
    public static final int alertTitle=2131230811;
    public static final int async=2131230821;
    public static final int battery_root=2131230846;
    public static final int blocking=2131230860;
    public static final int bottom=2131230861;
    public static final int btnCancel=2131230865;
    public static final int btnSubmit=2131230866;
    /**
     * btn_add and btn_apply_theme are blank finals that the static block sets to 2131230867 and
     * 2131230869. Their neighbours btn_cancel and btn_download keep literal constants, and only
     * those literal ones may appear as switch case labels.
     */
    public static final int btn_add;
    public static final int btn_cancel=2131230870;
    public static final int btn_apply_theme;
    public static final int btn_download=2131230872;
    public static final int btn_upgrade=2131230874;
    /**
     * cb_hint_never (2131230880) is declared ahead of buttonPanel (2131230876), and checkbox
     * (2131230888) ahead of center (2131230881), so declaration order does not track value order
     * in this stretch.
     */
    public static final int cb_hint_never=2131230880;
    public static final int buttonPanel=2131230876;
    public static final int checkbox=2131230888;
    public static final int center=2131230881;
    public static final int checked=2131230889;
    public static final int chronometer=2131230890;
    public static final int container=2131231054;
    public static final int content=2131231055;
    public static final int contentPanel=2131231058;
    public static final int content_container=2131231060;
    /**
     * count_down_unit (2131231066) and count_down_unit_main (2131231067) are different ids, one
     * apart. The first is read at run time; the second is inlined into callers.
     */
    public static final int count_down_unit;
    public static final int count_down_unit_main=2131231067;
    public static final int count_downmain=2131231068;
    public static final int countdown_widget_name;
    public static final int custom=2131231074;
    public static final int customPanel=2131231075;
    public static final int day=2131231082;
    public static final int decor_content_parent=2131231085;
    public static final int default_activity_button=2131231086;
    public static final int dialog_button=2131231096;
    public static final int edit_query=2131231121;
    public static final int end=2131231127;
    public static final int expand_activities_button=2131231134;
    public static final int expanded_menu=2131231135;
    public static final int forever=2131231159;
    public static final int glide_custom_view_target_tag=2131231180;
    public static final int group_divider=2131231185;
    public static final int home=2131231200;
    public static final int hour=2131231204;
    /**
     * The five ibtn_ fields get consecutive values from 2131231206 to 2131231210 in the static
     * block, in the same order as declared here.
     */
    public static final int ibtn_back;
    public static final int ibtn_back_pop;
    public static final int ibtn_close;
    public static final int ibtn_introduce;
    public static final int ibtn_ok_pop;
    public static final int icon=2131231211;
    public static final int icon_group=2131231212;
    public static final int image=2131231218;
    /**
     * iv_app is 2131231238 and iv_app01 to iv_app08 follow at 2131231239 to 2131231246, so
     * iv_appNN currently equals iv_app plus NN. That relation holds only while the static block
     * keeps these values, and nothing in the declarations enforces it.
     */
    public static final int iv_app;
    public static final int iv_app01;
    public static final int iv_app02;
    public static final int iv_app03;
    public static final int iv_app04;
    public static final int iv_app05;
    public static final int iv_app06;
    public static final int iv_app07;
    public static final int iv_app08;
    public static final int iv_app_hint;
    /**
     * iv_battery01 to iv_battery03 are 2131231249 to 2131231251, but iv_battery_unit jumps to
     * 2131231256, so the unit id is not one past the last digit id.
     */
    public static final int iv_battery01;
    public static final int iv_battery02;
    public static final int iv_battery03;
    public static final int iv_battery_unit;
    public static final int iv_choose;
    /**
     * The four colon ids are consecutive, 2131231262 to 2131231265, and iv_countdown01 continues
     * directly at 2131231266.
     */
    public static final int iv_colon_data;
    public static final int iv_colon_data_2;
    public static final int iv_colon_time;
    public static final int iv_colon_yeardata;
    /**
     * In this group the unit id iv_countdown_unit (2131231271) is one past iv_countdown05
     * (2131231270), unlike the battery group above.
     */
    public static final int iv_countdown01;
    public static final int iv_countdown02;
    public static final int iv_countdown03;
    public static final int iv_countdown04;
    public static final int iv_countdown05;
    public static final int iv_countdown_unit;
    public static final int iv_day01;
    public static final int iv_day02;
    /**
     * iv_download (2131231275) is a literal among blank finals, and its value falls between
     * iv_day02 (2131231273) and iv_hour01 (2131231276).
     */
    public static final int iv_download=2131231275;
    /**
     * iv_hour02 is 2131231277 and iv_minute01 is 2131231279; no field in this class holds
     * 2131231278.
     */
    public static final int iv_hour01;
    public static final int iv_hour02;
    public static final int iv_minute01;
    public static final int iv_minute02;
    public static final int iv_month01;
    public static final int iv_month02;
    public static final int iv_qualitydown01;
    public static final int iv_qualitydown02;
    public static final int iv_qualitydown03;
    public static final int iv_week;
    /**
     * iv_widget_pre (2131231290) is a literal wedged between iv_week (2131231289) and iv_year01
     * (2131231291); the year ids then run to 2131231294.
     */
    public static final int iv_widget_pre=2131231290;
    public static final int iv_year01;
    public static final int iv_year02;
    public static final int iv_year03;
    public static final int iv_year04;
    /**
     * info, italic and item_touch_helper_previous_elevation (2131231232 to 2131231236) are below
     * the whole iv_ range in value, even though they are declared after it.
     */
    public static final int info=2131231232;
    public static final int italic=2131231234;
    public static final int item_touch_helper_previous_elevation=2131231236;
    public static final int left=2131231316;
    public static final int line1=2131231323;
    public static final int line3=2131231324;
    public static final int listMode=2131231328;
    public static final int list_item=2131231329;
    /**
     * ll_battery, ll_time_main and ll_week_parent are literal constants, while the other ll_
     * fields get their values in the static block. Across the group the values climb from ll_app41
     * at 2131231332 to ll_widget_bg at 2131231346.
     */
    public static final int ll_app41;
    public static final int ll_battery=2131231334;
    public static final int ll_content;
    public static final int ll_countdown;
    public static final int ll_countdown_all;
    public static final int ll_date;
    public static final int ll_date_parent;
    public static final int ll_quality_display;
    public static final int ll_time;
    public static final int ll_time_main=2131231344;
    public static final int ll_week_parent=2131231345;
    public static final int ll_widget_bg;
    public static final int load_tip_tv;
    public static final int loading_page;
    public static final int message=2131231382;
    public static final int min=2131231385;
    public static final int month=2131231388;
    public static final int multiply=2131231395;
    public static final int none=2131231406;
    public static final int normal=2131231407;
    public static final int notification_background=2131231408;
    public static final int notification_main_column=2131231409;
    public static final int notification_main_column_container=2131231410;
    public static final int off=2131231412;
    public static final int on=2131231413;
    /**
     * optionspicker (2131231424) is declared before options1 to options3 (2131231421 to
     * 2131231423), although its value comes after theirs.
     */
    public static final int optionspicker=2131231424;
    public static final int options1=2131231421;
    public static final int options2=2131231422;
    public static final int options3=2131231423;
    public static final int outmost_container=2131231426;
    public static final int parentPanel=2131231434;
    /**
     * progress_bar (2131231453) is read at run time, while progress_circular and
     * progress_horizontal are inlined literals.
     */
    public static final int progress_bar;
    public static final int progress_circular=2131231455;
    public static final int progress_horizontal=2131231457;
    public static final int quality_down_unit;
    public static final int radio=2131231464;
    public static final int right=2131231477;
    public static final int right_icon=2131231478;
    public static final int right_side=2131231480;
    /**
     * rl_app03 and rl_bottom are literals placed between blank finals, yet the rl_ values still
     * run without gaps from rl_app at 2131231482 to rl_title at 2131231488.
     */
    public static final int rl_app;
    public static final int rl_app03=2131231483;
    public static final int rl_bottom=2131231484;
    public static final int rl_countdown;
    public static final int rl_countdown_2;
    public static final int rl_time;
    public static final int rl_title;
    public static final int rv_app_choose;
    public static final int rv_topbar=2131231495;
    public static final int screen=2131231505;
    public static final int scrollIndicatorDown=2131231509;
    public static final int scrollIndicatorUp=2131231510;
    public static final int scrollView=2131231511;
    public static final int search_badge=2131231515;
    public static final int search_bar=2131231516;
    public static final int search_button=2131231517;
    public static final int search_close_btn=2131231518;
    public static final int search_edit_frame=2131231520;
    public static final int search_go_btn=2131231521;
    public static final int search_mag_icon=2131231524;
    public static final int search_plate=2131231525;
    public static final int search_src_text=2131231527;
    public static final int search_voice_btn=2131231529;
    public static final int second=2131231530;
    public static final int select_dialog_listview=2131231535;
    public static final int shortcut=2131231554;
    public static final int spacer=2131231569;
    public static final int split_action_bar=2131231572;
    public static final int src_atop=2131231576;
    public static final int src_in=2131231577;
    public static final int src_over=2131231578;
    public static final int start=2131231582;
    public static final int submenuarrow=2131231595;
    public static final int submit_area=2131231596;
    public static final int sv_content;
    public static final int tabMode=2131231605;
    public static final int tag_accessibility_actions=2131231607;
    public static final int tag_accessibility_clickable_spans=2131231608;
    public static final int tag_accessibility_heading=2131231609;
    public static final int tag_accessibility_pane_title=2131231610;
    public static final int tag_screen_reader_focusable=2131231613;
    public static final int tag_transition_group=2131231614;
    public static final int tag_unhandled_key_event_manager=2131231615;
    public static final int tag_unhandled_key_listeners=2131231616;
    public static final int text=2131231619;
    public static final int text2=2131231620;
    public static final int textSpacerNoButtons=2131231621;
    public static final int textSpacerNoTitle=2131231622;
    public static final int time=2131231636;
    /**
     * This time_bg (2131231637) differs from DrawableIds2.time_bg; a bare time_bg is ambiguous if
     * both classes' fields are statically imported.
     */
    public static final int time_bg;
    public static final int time_date_week_main=2131231638;
    public static final int time_root=2131231639;
    public static final int timepicker=2131231641;
    public static final int title=2131231646;
    public static final int titleDividerNoCustom=2131231647;
    public static final int title_template=2131231653;
    public static final int top=2131231657;
    public static final int topPanel=2131231658;
    /**
     * tvTitle (2131232141) and tv_title (2131232165) are separate ids and cannot be used in place
     * of each other.
     */
    public static final int tvTitle=2131232141;
    /**
     * tv_app to tv_app03 continue directly after tvTitle, at 2131232142 to 2131232145.
     */
    public static final int tv_app;
    public static final int tv_app01;
    public static final int tv_app02;
    public static final int tv_app03;
    /**
     * tv_countdown01, tv_countdown02 and tv_des are consecutive at 2131232155 to 2131232157;
     * tv_guide_to_list jumps to 2131232161.
     */
    public static final int tv_countdown01;
    public static final int tv_countdown02;
    public static final int tv_des;
    public static final int tv_guide_to_list;
    public static final int tv_title=2131232165;
    public static final int unchecked=2131232179;
    public static final int uniform=2131232180;
    public static final int up=2131232182;
    public static final int w_row1=2131232217;
    public static final int w_row2=2131232218;
    /**
     * w_row2 is 2131232218, and its sub-ids run without gaps from 2131232219 to 2131232232. Among
     * them, n34_left and n34_right are literals at 2131232223 and 2131232226, set between
     * static-block fields; w_row3 then takes 2131232233.
     */
    public static final int w_row2_n1_icon;
    public static final int w_row2_n2_icon;
    public static final int w_row2_n2_parent;
    public static final int w_row2_n2_quantity_bg;
    public static final int w_row2_n34_left=2131232223;
    public static final int w_row2_n34_middle_space;
    public static final int w_row2_n34_parent;
    public static final int w_row2_n34_right=2131232226;
    public static final int w_row2_n3_bg;
    public static final int w_row2_n3_icon;
    public static final int w_row2_n3_scan_name;
    public static final int w_row2_n4_bg;
    public static final int w_row2_n4_icon;
    public static final int w_row2_n4_scan_name;
    public static final int w_row3=2131232233;
    /**
     * Each row id is followed directly by its sub-ids: w_row3 is 2131232233, w_row3_bg 2131232234,
     * the n1 to n4 icons 2131232235 to 2131232238, then w_row4 2131232239 and w_row4_bg
     * 2131232240.
     */
    public static final int w_row3_bg;
    public static final int w_row3_n1_icon;
    public static final int w_row3_n2_icon;
    public static final int w_row3_n3_icon;
    public static final int w_row3_n4_icon;
    public static final int w_row4=2131232239;
    public static final int w_row4_bg;
    public static final int widget_container=2131232251;
    public static final int widget_text=2131232252;
    /**
     * widget_tip (2131232253) comes right after the literal widget_text (2131232252) but is
     * assigned in the static block.
     */
    public static final int widget_tip;
    public static final int wrap_content=2131232260;
    /**
     * wv_show (2131232262) is the last blank final; year, declared after it, is a literal with the
     * larger value 2131232267.
     */
    public static final int wv_show;
    public static final int year=2131232267;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // Runs once during class initialization, before any caller can read a blank final. Every
        // blank final declared above must be assigned exactly once here or compilation fails, so a
        // new blank final field needs a matching line in this block.
        btn_add=2131230867;
        btn_apply_theme=2131230869;
        count_down_unit=2131231066;
        countdown_widget_name=2131231069;
        ibtn_back=2131231206;
        ibtn_back_pop=2131231207;
        ibtn_close=2131231208;
        ibtn_introduce=2131231209;
        ibtn_ok_pop=2131231210;
        iv_app=2131231238;
        iv_app01=2131231239;
        iv_app02=2131231240;
        iv_app03=2131231241;
        iv_app04=2131231242;
        iv_app05=2131231243;
        iv_app06=2131231244;
        iv_app07=2131231245;
        iv_app08=2131231246;
        iv_app_hint=2131231247;
        iv_battery01=2131231249;
        iv_battery02=2131231250;
        iv_battery03=2131231251;
        iv_battery_unit=2131231256;
        iv_choose=2131231260;
        iv_colon_data=2131231262;
        iv_colon_data_2=2131231263;
        iv_colon_time=2131231264;
        iv_colon_yeardata=2131231265;
        iv_countdown01=2131231266;
        iv_countdown02=2131231267;
        iv_countdown03=2131231268;
        iv_countdown04=2131231269;
        iv_countdown05=2131231270;
        iv_countdown_unit=2131231271;
        iv_day01=2131231272;
        iv_day02=2131231273;
        iv_hour01=2131231276;
        iv_hour02=2131231277;
        iv_minute01=2131231279;
        iv_minute02=2131231280;
        iv_month01=2131231281;
        iv_month02=2131231282;
        iv_qualitydown01=2131231284;
        iv_qualitydown02=2131231285;
        iv_qualitydown03=2131231286;
        iv_week=2131231289;
        iv_year01=2131231291;
        iv_year02=2131231292;
        iv_year03=2131231293;
        iv_year04=2131231294;
        ll_app41=2131231332;
        ll_content=2131231336;
        ll_countdown=2131231337;
        ll_countdown_all=2131231338;
        ll_date=2131231339;
        ll_date_parent=2131231340;
        ll_quality_display=2131231342;
        ll_time=2131231343;
        ll_widget_bg=2131231346;
        load_tip_tv=2131231347;
        loading_page=2131231350;
        progress_bar=2131231453;
        quality_down_unit=2131231463;
        rl_app=2131231482;
        rl_countdown=2131231485;
        rl_countdown_2=2131231486;
        rl_time=2131231487;
        rl_title=2131231488;
        rv_app_choose=2131231493;
        sv_content=2131231599;
        time_bg=2131231637;
        tv_app=2131232142;
        tv_app01=2131232143;
        tv_app02=2131232144;
        tv_app03=2131232145;
        tv_countdown01=2131232155;
        tv_countdown02=2131232156;
        tv_des=2131232157;
        tv_guide_to_list=2131232161;
        w_row2_n1_icon=2131232219;
        w_row2_n2_icon=2131232220;
        w_row2_n2_parent=2131232221;
        w_row2_n2_quantity_bg=2131232222;
        w_row2_n34_middle_space=2131232224;
        w_row2_n34_parent=2131232225;
        w_row2_n3_bg=2131232227;
        w_row2_n3_icon=2131232228;
        w_row2_n3_scan_name=2131232229;
        w_row2_n4_bg=2131232230;
        w_row2_n4_icon=2131232231;
        w_row2_n4_scan_name=2131232232;
        w_row3_bg=2131232234;
        w_row3_n1_icon=2131232235;
        w_row3_n2_icon=2131232236;
        w_row3_n3_icon=2131232237;
        w_row3_n4_icon=2131232238;
        w_row4_bg=2131232240;
        widget_tip=2131232253;
        // Last assignment of the block. Moving lines within the block changes nothing, since no
        // assignment here reads another field.
        wv_show=2131232262;
    }
}
