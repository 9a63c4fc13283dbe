package com.jalmelio.widget.utils;

import android.content.Context;

import java.io.File;
import java.util.Random;

/**
 * Storage paths the widget code shares, and the names of the images inside a theme package.
 * Downloaded theme packages and their preview pictures are both named fileMd5 + layoutId, the
 * packages in widget/ and the pictures in widget_pic/.
 */
public class WidgetFileUtils {
    public static final String dirWidget = "widget/";
    public static final String dirWidgetPic = "widget_pic/";
    public static final String dirApp = "app/";
    /** Theme wallpaper, without extension: wallpaper/default.jpg. */
    public static final String wallpaper = "wallpaper/default";
    public static final String icons11 = "icons/1x1/";

    public static class WidgetCountDown41 {
        public static final String day = "/number/day.png";
    }

    public static class WidgetBattery21 {
        public static final String dotData = "/number/dot.png";
    }

    public static String getBasePath(Context context, String relative) {
        File base = context.getExternalFilesDir(null);
        if (base == null) base = context.getFilesDir();
        return new File(base, "mxwidget").getAbsolutePath() + "/" + relative;
    }

    public static File getDir(Context context, String dir) {
        File file = new File(getBasePath(context, dir));
        file.mkdirs();
        return file;
    }

    public static File getWidgetPath(Context context) {
        return getDir(context, dirWidget);
    }

    public static File getWidgetPath(Context context, String name) {
        return new File(getWidgetPath(context), name);
    }

    public static File getWidgetPathPic(Context context) {
        return getDir(context, dirWidgetPic);
    }

    public static File getWidgetPathPic(Context context, String name) {
        return new File(getWidgetPathPic(context), name);
    }

    public static File getAppPath(Context context, String name) {
        return new File(getDir(context, dirApp), name);
    }

    public static String getIconsJpg(String name) {
        return name + ".jpg";
    }

    public static String getIconsPng(String name) {
        return name + ".png";
    }

    public static String getIconsPng11(String name) {
        return icons11 + name + ".png";
    }

    public static String getIconsPng11Bg() {
        return icons11 + "bg.png";
    }

    /** One of the theme's six plain icons, random_0.png to random_5.png, for apps it has no icon of. */
    public static String getIconsPng11Random() {
        return icons11 + "random_" + new Random().nextInt(6) + ".png";
    }

    /** base ends with "/" (the editor's theme dir); relative is a theme-relative path. */
    public static String getImageFile(String base, String relative) {
        return base + relative;
    }

    /** dir/0.png .. dir/(count-1).png: the digit (or weekday) images of a clock folder. */
    public static String[] getWidgetClock41Time(String dir, int count) {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = dir + i + ".png";
        }
        return paths;
    }

    /** dir/20.png, dir/40.png .. dir/(20*count).png: the battery level backgrounds. */
    public static String[] getWidgetBattery21Bg(String dir, int count) {
        String[] paths = new String[count];
        for (int i = 0; i < count; i++) {
            paths[i] = dir + (i + 1) * 20 + ".png";
        }
        return paths;
    }
}
