package com.jalmelio.widget.utils;

import android.content.Context;

/**
 * Start of the simple widgets' day counter, in the private "_widget.spf" file SpfUtils uses.
 */
public class WidgetSpf {
    public static final String COUNTDOWN = "countdown";

    public static void setCountdown(Context context, long time) {
        SpfUtils.getSharedPreferences(context).edit().putLong(COUNTDOWN, time).apply();
    }

    public static long getCountdown(Context context) {
        return SpfUtils.getSharedPreferences(context).getLong(COUNTDOWN, System.currentTimeMillis());
    }
}
