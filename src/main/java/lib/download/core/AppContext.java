package lib.download.core;

import android.content.Context;

/** The application context and the FileProvider authority that finished files are opened through. */
public class AppContext {
    public static Context context;
    public static String authority;
}
