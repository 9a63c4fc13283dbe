/*
 * Wraps one MMKV key-value file, chosen by name and process mode, with string get and set. An
 * empty name opens the default file and any other name opens the file with that ID. All paths
 * except the named multi-process one throw IllegalStateException unless MMKV.initialize has
 * already run. Every alias field refers to the same kv.
 */
package app.prefs;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class PreferenceStore {

  public MMKV kv;
  /** The same store under the names callers read it by. */
  public MMKV prefs, preferences, editor, sharedPreferences;

  public PreferenceStore(String name, boolean isMultiProcess) {
    // A null or empty name takes the default-file branch.
    if (TextUtils.isEmpty(name)) {
      if (isMultiProcess) {
        if (MMKV.rootDir == null) {
          throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        kv = new MMKV(MMKV.getDefaultMMKV(MMKV.MULTI_PROCESS_MODE, "default"));
      } else {
        if (MMKV.rootDir == null) {
          throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        kv = new MMKV(MMKV.getDefaultMMKV(MMKV.SINGLE_PROCESS_MODE, null));
      }
    } else {
      if (isMultiProcess) {
        kv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
      } else {
        if (MMKV.rootDir == null) {
          throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        kv = new MMKV(MMKV.getMMKVWithID(name, MMKV.SINGLE_PROCESS_MODE, null, null));
      }
    }

    // kv is the file opened above for this store; the other names are the same store.
    prefs = preferences = editor = sharedPreferences = kv;
  }

  public String getString(String key, String defaultValue) {
    return kv.getString(key, defaultValue);
  }

  public void setString(String key, String value) {
    // A null or empty value removes the key, so a later getString returns the caller's default.
    if (TextUtils.isEmpty(value)) {
      kv.remove(key);
    } else {
      kv.putString(key, value);
    }
  }
}
