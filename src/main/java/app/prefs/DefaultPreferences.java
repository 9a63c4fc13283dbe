/*
 * Lazily creates one shared store named "default", opened in single-process mode, and hands it out
 * through getInstance.
 */
package app.prefs;

public class DefaultPreferences extends PreferenceStore {

  public static DefaultPreferences instance;

  public DefaultPreferences() {
    super("default", false);
  }

  public static DefaultPreferences getInstance() {
    if (instance == null) {
      synchronized (DefaultPreferences.class) {
        if (instance == null) {
          instance = new DefaultPreferences();
        }
      }
    }
    return instance;
  }
}
