// Stand-in for the mod SDK's logger (core.lib.mod.base.SdkLog): writes to the Android log.
package core.lib.mod.base;

import android.util.Log;

public class SdkLog {
    public static void log(String msg) {
        Log.d("SdkLog", msg);
    }
}
