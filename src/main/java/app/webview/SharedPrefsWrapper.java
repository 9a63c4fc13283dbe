package app.webview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A PreferenceStore over one SharedPreferences file.
 */
public class SharedPrefsWrapper implements PreferenceStore {
    public final SharedPreferences prefs;

    public SharedPrefsWrapper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
