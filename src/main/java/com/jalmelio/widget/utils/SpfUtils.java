/*
 * Reads and writes three app settings in the private SharedPreferences file "_widget.spf". When a
 * key is unset, introduce defaults to false, the app hint to true and the start time to 0. Writes
 * use apply, which updates memory at once and saves to disk in the background.
 */
package com.jalmelio.widget.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfUtils {
    public static final String START_TIME="startTime";
    public static final String APP_HINT="appHint";
    public static final String INTRODUCE="introduce";

    public static void setIntroduce(Context context, boolean visible){
        getSharedPreferences(context).edit().putBoolean(INTRODUCE,visible).apply();
    }

    public static boolean getIntroduce(Context context){
       return getSharedPreferences(context).getBoolean(INTRODUCE,false);
    }
    public static boolean getAppHint(Context context){
        return getSharedPreferences(context).getBoolean(APP_HINT,true);
    }

    public static void setAppHint(Context context,boolean isShow){
        getSharedPreferences(context).edit().putBoolean(APP_HINT,isShow).apply();
    }

    public static void setStartTime(Context context,long startTime){
        getSharedPreferences(context).edit().putLong(START_TIME,startTime).apply();
    }

    public static long getStartTime(Context context){
        return getSharedPreferences(context).getLong(START_TIME,0);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        // Each call looks the file up by name, so every method here shares the same stored values.
        return context.getSharedPreferences("_widget.spf", Context.MODE_PRIVATE);
    }
}
