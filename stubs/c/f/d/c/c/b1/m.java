// Stand-in for the content SDK's logger (c.f.d.c.c.b1.m, an obfuscated name): writes to the Android log.
package c.f.d.c.c.b1;

import android.util.Log;

public class m {
    public static void a(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
