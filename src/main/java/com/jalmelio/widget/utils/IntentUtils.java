package com.jalmelio.widget.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts other screens and apps from activities, widgets and their providers.
 */
public class IntentUtils {

    public static void intent(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /** Opens the app of that package, when it is installed. */
    public static void intentApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtils.shortToast(context, "应用未安装");
            return;
        }
        start(context, intent);
    }

    /** Opens whatever system screen answers the action, e.g. the alarm clock. */
    public static void intentAppSystem(Context context, String action) {
        start(context, new Intent(action));
    }

    public static void intentCalendar(Context context) {
        start(context, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    /** Back to the launcher, where the user adds the widget. */
    public static void intentHome(Context context) {
        start(context, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
    }

    /** Opens this wallpaper app at its start screen. */
    public static void intentPaper(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            start(context, intent);
        }
    }

    /**
     * A broadcast to the provider class with the action; the view id rides in the data as
     * "id:<viewId>", which the providers parse back, and doubles as the request code.
     */
    public static PendingIntent getPendingIntent(Context context, int viewId, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        intent.setData(Uri.parse("id:" + viewId));
        return PendingIntent.getBroadcast(context, viewId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e("IntentUtils--start--e=" + e);
            return false;
        }
    }
}
