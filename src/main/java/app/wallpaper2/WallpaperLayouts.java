package app.wallpaper2;

import com.jalmelio.mxwallpaper.R;

/**
 * Layouts of the wallpaper-setting screens.
 */
public final class WallpaperLayouts {
    public static final int wallpaper_setting_activity = R.layout.wallpaper_setting_activity;
}
