// Stands in for MMKV (com.tencent.mmkv.MMKV), whose real library needs Android native code: each MMKV
// id is kept in an Android SharedPreferences file of the same name; like the real MMKV it is both a
// SharedPreferences and its Editor, and each put is written at once. The static getDefaultMMKV /
// getMMKVWithID hand out handles as the native calls do, and new MMKV(handle) opens that store.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    public static String rootDir;
    public static Context context;
    /** Handle n stands for ids.get(n - 1). */
    public static final List<String> ids = new ArrayList<>();

    public SharedPreferences prefs;

    public static String initialize(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    public static synchronized long getMMKVWithID(String mmapID, int mode, String cryptKey, String relativePath) {
        int index = ids.indexOf(mmapID);
        if (index < 0) {
            ids.add(mmapID);
            index = ids.size() - 1;
        }
        return index + 1;
    }

    public static long getDefaultMMKV(int mode, String cryptKey) {
        return getMMKVWithID("mmkv.default", mode, cryptKey, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(getMMKVWithID(mmapID, mode, null, null));
    }

    public MMKV(long handle) {
        String id;
        synchronized (MMKV.class) {
            id = ids.get((int) handle - 1);
        }
        prefs = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return this; }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    @Override public MMKV putString(String key, String value) { prefs.edit().putString(key, value).apply(); return this; }
    @Override public MMKV putStringSet(String key, Set<String> values) { prefs.edit().putStringSet(key, values).apply(); return this; }
    @Override public MMKV putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); return this; }
    @Override public MMKV putLong(String key, long value) { prefs.edit().putLong(key, value).apply(); return this; }
    @Override public MMKV putFloat(String key, float value) { prefs.edit().putFloat(key, value).apply(); return this; }
    @Override public MMKV putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return this; }
    @Override public MMKV remove(String key) { prefs.edit().remove(key).apply(); return this; }
    @Override public MMKV clear() { prefs.edit().clear().apply(); return this; }
    /** Every put is already written. */
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
