package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * View ids of the game center's dialogs (share, quit, shortcut).
 */
public final class IdRes {
    public static final int butn_cancel = R.id.butn_cancel;
    public static final int cmgame_sdk_buttonlayout = R.id.cmgame_sdk_buttonlayout;
    public static final int cmgame_sdk_gameIconIv = R.id.cmgame_sdk_gameIconIv;
    public static final int cmgame_sdk_gameNameTv = R.id.cmgame_sdk_gameNameTv;
    public static final int cmgame_sdk_game_recommend_layout = R.id.cmgame_sdk_game_recommend_layout;
    public static final int cmgame_sdk_iv_close_btn = R.id.cmgame_sdk_iv_close_btn;
    public static final int cmgame_sdk_line = R.id.cmgame_sdk_line;
    public static final int cmgame_sdk_onlineNumTv = R.id.cmgame_sdk_onlineNumTv;
    public static final int cmgame_sdk_tv_cancel_btn = R.id.cmgame_sdk_tv_cancel_btn;
    public static final int cmgame_sdk_tv_quit_btn = R.id.cmgame_sdk_tv_quit_btn;
    public static final int cmgame_sdk_tv_tv_recommend_tip = R.id.cmgame_sdk_tv_tv_recommend_tip;
    public static final int create_shortcut_btn = R.id.create_shortcut_btn;
    public static final int icon_image = R.id.icon_image;
    public static final int layout_bind = R.id.layout_bind;
    public static final int layout_feedback = R.id.layout_feedback;
    public static final int layout_reload = R.id.layout_reload;
    public static final int line_share = R.id.line_share;
    public static final int rec_game_listview = R.id.rec_game_listview;
    public static final int share_group = R.id.share_group;
    public static final int share_qq_friend_ly = R.id.share_qq_friend_ly;
    public static final int share_qzone_ly = R.id.share_qzone_ly;
    public static final int share_title = R.id.share_title;
    public static final int share_wechat_friend_circle_ly = R.id.share_wechat_friend_circle_ly;
    public static final int share_wechat_friend_ly = R.id.share_wechat_friend_ly;
    public static final int text_bind = R.id.text_bind;
    public static final int text_des = R.id.text_des;
    public static final int text_name = R.id.text_name;
    public static final int text_num = R.id.text_num;
    public static final int text_uid = R.id.text_uid;
}
