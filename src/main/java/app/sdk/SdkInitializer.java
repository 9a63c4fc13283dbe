package app.sdk;

import android.content.Context;

/**
 * The ad SDK's one-time set-up: keeps the application context and the app's callback for the
 * loaders that run later.
 */
public class SdkInitializer {

    /** Handed over by the application (ApplicationHolder). */
    public interface Callback {
    }

    public static Context context;
    public static Callback callback;

    public static void init(Context ctx, Callback cb) {
        context = ctx.getApplicationContext();
        callback = cb;
    }
}
