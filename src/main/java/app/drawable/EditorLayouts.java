package app.drawable;

import com.jalmelio.mxwallpaper.R;

/**
 * Layout ids of the widget editor, its pop-ups and the widgets.
 */
public final class EditorLayouts {
    public static final int pop_app_choose = R.layout.pop_app_choose;
    public static final int pop_app_choose_item_app = R.layout.pop_app_choose_item_app;
    public static final int pop_app_choose_item_des = R.layout.pop_app_choose_item_des;
    public static final int pop_introduce_2 = R.layout.pop_introduce_2;
    public static final int widget_a = R.layout.widget_a;
    public static final int widget_b = R.layout.widget_b;
    public static final int widget_click_tip_layout = R.layout.widget_click_tip_layout;
    public static final int widget_content_layout = R.layout.widget_content_layout;
    public static final int widget_content_layout_typeb = R.layout.widget_content_layout_typeb;
    public static final int widget_layout_full_screen = R.layout.widget_layout_full_screen;
    public static final int widget_layout_time = R.layout.widget_layout_time;
}
