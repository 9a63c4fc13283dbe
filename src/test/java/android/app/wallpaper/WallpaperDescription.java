package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which android-all 15 lacks:
 * without it every WallpaperManager use dies in its static initializer. Test class path only.
 */
public final class WallpaperDescription {
}
