/*
 * Holds integer ids as public static final fields of a class that has no methods, read by other
 * code through qualified names such as DrawableIds2.widget_bg. Most fields get their value in the
 * declaration and are compile-time constants, so callers copy the literal into their own class
 * files. The eleven widget_time_blue_* fields are blank finals filled in by the static block
 * instead, so callers read them from this class at run time once it has been initialized.
 */
package app.drawable;

/**
 * Declared final so no subclass can add fields that shadow these names.
 */
public final class DrawableIds2 {
    public static final int battery_dot=2131492864;
    public static final int countdown_bg=2131492866;
    public static final int countdown_unit=2131492867;
    public static final int editor_checkbox_icon_n=2131492869;
    public static final int editor_checkbox_icon_p=2131492870;
    public static final int editor_choose_add=2131492871;
    public static final int editor_choose_bg_11=2131492872;
    public static final int editor_choose_bg_countdown=2131492873;
    public static final int editor_choose_bg_countdown_des=2131492874;
    public static final int editor_choose_hit=2131492875;
    public static final int editor_hint_bg=2131492876;
    public static final int finish_dialog_close=2131492877;
    public static final int ic_launcher=2131492881;
    public static final int icon_11=2131492882;
    public static final int icon_21=2131492883;
    public static final int icon_22=2131492884;
    public static final int icon_41_bg=2131492885;
    public static final int main_indicator_item_widget_normal=2131492891;
    public static final int main_indicator_item_widget_selected=2131492892;
    public static final int pop_app_choose_item_app_choose=2131492895;
    public static final int pop_introduce_close=2131492896;
    /**
     * ViewIds also has a field named time_bg, with a different value (2131231637 against
     * 2131492906 here), so code that uses both must qualify the name with its class; static
     * imports of both make a bare time_bg ambiguous.
     */
    public static final int time_bg=2131492906;
    public static final int widget_bg=2131492909;
    public static final int widget_detail_holder=2131492910;
    public static final int widget_detail_introduce_bg=2131492911;
    /**
     * The digit ids follow the alphabetical order of their names, not digit order: zero is
     * 2131492922 and one is 2131492917. A digit therefore cannot be turned into its id by adding
     * it to a base value; any mapping from digit to id must list each field.
     */
    public static final int widget_time_blue_colon;
    public static final int widget_time_blue_eight;
    public static final int widget_time_blue_five;
    public static final int widget_time_blue_four;
    public static final int widget_time_blue_nine;
    public static final int widget_time_blue_one;
    public static final int widget_time_blue_seven;
    public static final int widget_time_blue_six;
    public static final int widget_time_blue_three;
    public static final int widget_time_blue_two;
    public static final int widget_time_blue_zero;
    public static final int widget_title_back=2131492923;
    public static final int widget_title_guide_to_list_bg=2131492924;
    public static final int widget_title_guide_to_list_bg_2=2131492925;
    public static final int widget_title_introduce=2131492926;

    // Assigned at class init so these ids are not inlined as compile-time constants
    static {
        // Each blank final must be assigned exactly once here or the class fails to compile;
        // because these fields are not constant expressions, they cannot be used as case labels in
        // a switch.
        widget_time_blue_colon=2131492912;
        widget_time_blue_eight=2131492913;
        widget_time_blue_five=2131492914;
        widget_time_blue_four=2131492915;
        widget_time_blue_nine=2131492916;
        widget_time_blue_one=2131492917;
        widget_time_blue_seven=2131492918;
        widget_time_blue_six=2131492919;
        widget_time_blue_three=2131492920;
        widget_time_blue_two=2131492921;
        widget_time_blue_zero=2131492922;
    }
}
