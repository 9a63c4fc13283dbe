package com.jalmelio.widget.utils;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class WallpaperUtil {

    /**
     * The current system wallpaper, or null when it is not a bitmap or cannot be read.
     */
    public static BitmapDrawable getSystemCurBitmapDrawable(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return (BitmapDrawable) drawable;
            }
        } catch (Exception e) {
            LogUtils.e("getSystemCurBitmapDrawable--e=" + e);
        }
        return null;
    }
}
