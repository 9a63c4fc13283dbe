package app.webview;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread: at once when already there and post is false, else posted.
     */
    public static void runOnUiThread(Runnable runnable, boolean post) {
        if (!post && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
