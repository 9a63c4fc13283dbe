/*
 * Keeps parsed JSONObject configs in memory under "scene,place" keys; for example, scene 3 and
 * place "home" give "3,home". getJson serves the cached object unless it is missing or
 * forceRefresh is set, in which case it reparses the first text from SettingsCache and stores the
 * new object.
 */
package app.json.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在内存中缓存按场景解析出的json配置
 */
public class JsonCache {
    //以 "scene,place" 为 key，存json
    public static HashMap<String, JSONObject> cache = new HashMap<>();
    public static boolean forceRefresh = false;
    public static List<String> removedKeys = new ArrayList<>();

    public synchronized static JSONObject getJson(Integer scene, String place) {
        String key = scene+","+place;
        JSONObject json = cache.get(key);
        if ( json == null || forceRefresh){
            String jsonString = SettingsCache.getInstance().getFirstText(scene, place);
            // Empty text returns null; if the key had a cached object, the key is added to
            // removedKeys, but the old entry stays in cache. Unparsable text also returns null and
            // leaves any old entry untouched.
            if(TextUtils.isEmpty(jsonString)){
                if (json != null) {
                    removedKeys.add(key);
                }
                return null;
            }
            try {
                json = new JSONObject(jsonString);
                cache.put(key, json);
            }catch (JSONException e){
                return null;
            }
        }
        return json;

    }

}
