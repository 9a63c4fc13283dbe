package app.webview;

import android.content.Context;

/**
 * When the app was first installed (millis); now when unknown.
 */
public class InstallTime {
    public static long get() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
