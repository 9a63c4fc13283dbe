package app.webview;

/**
 * A key/value store the game center keeps its state in.
 */
public interface PreferenceStore {
    void put(String key, String value);
}
