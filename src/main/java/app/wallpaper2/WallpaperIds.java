/*
 * Holds the resource id of the bundled drawable that WallpaperHelper and WallpaperLoadTask use as
 * the last wallpaper fallback.
 */
package app.wallpaper2;

public final class WallpaperIds {
    public static final int wallpaper;

    static {
        wallpaper = 2131492907;
    }
}
