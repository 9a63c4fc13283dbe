/*
 * Provides a single lazily created ConfigManager that reads the SDK startup config, stored as JSON
 * under the key "config" in the "cmgame_sdk_init_config" preference store. When nothing is stored
 * or parsing gives null, it falls back to a shared default whose nested blocks are pre-filled, so
 * callers always receive a non-null object.
 */
package app.webview;

import androidx.annotation.NonNull;

import cmgame.data.config.SdkConstants;
import cmgame.data.config.StartupConfig;

public class ConfigManager {

    public static volatile ConfigManager instance;

    /**
     * Double-checked locking: the field is volatile, so a second thread never sees a partly built
     * instance, and the lock is taken only while the field is still null.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }


    public PreferenceStore configStore;
    /**
     * One shared static object, so any change a caller makes to the returned default is seen by
     * every later caller that also falls back to it.
     */
    public static final StartupConfig defaultConfig = new StartupConfig() {
        {
            loadingAdProbability = new SdkConstants();
            gdtInfo = new StartupConfig.GdtInfo();
            ttInfo = new StartupConfig.TtInfo();
        }
    };

    public ConfigManager() {
        configStore = new SharedPrefsWrapper(AppContext.getContext(), "cmgame_sdk_init_config");
    }

    /**
     * 获得nonNull的config对象
     */
    @NonNull
    public StartupConfig getConfig() {
        // Reads the underlying preferences directly, so this works only while configStore is the
        // SharedPrefsWrapper set in the constructor.
        String json = ((SharedPrefsWrapper) configStore).prefs.getString("config", null);
        StartupConfig config = GameLauncher.fromJson(StartupConfig.class, json);
        return config != null ? config : defaultConfig;
    }

}
