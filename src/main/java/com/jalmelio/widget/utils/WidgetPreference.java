package com.jalmelio.widget.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.wallpaper.util.WallpaperUtils2;

/**
 * Widget settings shared by the editor, the appliers and the providers, in the private
 * "widget_preference" file of the application context.
 */
public class WidgetPreference {
    public static WidgetPreference instance;
    public final SharedPreferences sp;

    public WidgetPreference(Context context) {
        sp = context.getSharedPreferences("widget_preference", Context.MODE_PRIVATE);
    }

    public static synchronized WidgetPreference getInstance() {
        if (instance == null) {
            instance = new WidgetPreference(WallpaperUtils2.application);
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
