package app.webview;

/**
 * The account store ("cmgame_sdk_account"), made on first use.
 */
public class StorageHolder {
    public static PreferenceStore storage = new SharedPrefsWrapper(AppContext.getContext(), "cmgame_sdk_account");

    public static void put(String key, String value) {
        storage.put(key, value);
    }
}
