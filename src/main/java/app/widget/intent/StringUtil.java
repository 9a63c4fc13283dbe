package app.widget.intent;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths and flags of the finger-effect wallpaper, kept in the "wall_finger.spf" preferences.
 */
public class StringUtil {

    public static boolean isValid(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static File getWallpaperDir(Context context) {
        return dir(context, "wallpaper");
    }

    public static File getEffectDir(Context context) {
        return dir(context, "effect");
    }

    private static File dir(Context context, String name) {
        File dir = new File(context.getFilesDir(), "wall_finger/" + name);
        dir.mkdirs();
        return dir;
    }

    public static void saveEffectPath(Context context, String path) {
        put(context, "effect_path", path);
    }

    public static void saveWallpaperPath(Context context, String path) {
        put(context, "wallpaper_path", path);
    }

    public static void setPreviewEffectPath(Context context, String path) {
        put(context, "effect_preview_path", path);
    }

    public static void setPreviewWallpaperPath(Context context, String path) {
        put(context, "wallpaper_preview_path", path);
    }

    public static void setEffectOpen(Context context, boolean open) {
        context.getSharedPreferences("wall_finger.spf", Context.MODE_PRIVATE).edit().putBoolean("effect_open", open).apply();
    }

    public static void setWallpaperUpdated(Context context, boolean updated) {
        context.getSharedPreferences("wall_finger.spf", Context.MODE_PRIVATE).edit().putBoolean("wallpaper_updated", updated).apply();
    }

    private static void put(Context context, String key, String value) {
        context.getSharedPreferences("wall_finger.spf", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Widget taps: "same_category_clock" opens the first installed app that apps_config.xml lists
     * under "clock", with its package set; null when none is installed.
     */
    public static android.content.Intent getSameCategoryIntent(Context context, String tag) {
        app.widget.parse.ConfigLoader loader = app.widget.parse.ConfigLoader.instance;
        if (loader.xmlHandler == null) {
            loader.loadConfig(context.getApplicationContext());
        }
        if (loader.xmlHandler == null) return null;
        java.util.List<com.jalmelio.widget.intent.node.AppNode> nodes =
                loader.xmlHandler.nodesByName.get(tag.replace("same_category_", ""));
        if (nodes == null) return null;
        for (com.jalmelio.widget.intent.node.AppNode node : nodes) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_MAIN);
            intent.setClassName(node.packageName, node.activityName);
            intent.setPackage(node.packageName);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                return intent;
            }
        }
        return null;
    }
}
