// Stands in for ExoPlayer 2 (not served), under the short name the code uses: Util; a(Context, String) is getUserAgent.
package c.j.a.a.c0;

import android.content.Context;
import android.os.Build;

public class p {
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.4.4";
    }
}
