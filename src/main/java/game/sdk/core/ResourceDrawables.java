package game.sdk.core;

import com.jalmelio.mxwallpaper.R;

/**
 * Drawables of the game center.
 */
public final class ResourceDrawables {
    public static final int cmgame_sdk_bg_rectangle_gray = R.drawable.cmgame_sdk_bg_rectangle_gray;
    public static final int cmgame_sdk_h5_refresh = R.drawable.cmgame_sdk_h5_refresh;
    public static final int cmgame_sdk_ic_more = R.drawable.cmgame_sdk_ic_more;
    public static final int cmgame_sdk_net_error_icon = R.drawable.cmgame_sdk_net_error_icon;
}
