/*
 * Reads single typed values from cached JSON configs: each call gets the object for a scene and
 * path from JsonCache, then looks up one key, falling back to the supplied default.
 */
package app.json;

import java.util.Random;

import org.json.JSONObject;

import app.json.store.JsonCache;

public class JsonConfigReader {
    static {
        new Random();
    }

    /**
     * Returns defVal when no JSON exists for the scene and path or when the key is absent;
     * non-string values come back as text, e.g. 42 as "42".
     */
    public static String getString(int scene, String path, String key, String defVal){
        String ret = defVal;
        JSONObject json= JsonCache.getJson(scene, path);
        try{
            if(json!=null)
                ret = json.optString(key, defVal);
        }catch (Exception e){

        }

        return ret;
    }

    public static long getLong(int scene, String path, String key, long defVal){
        long ret = defVal;
        JSONObject json= JsonCache.getJson(scene, path);
        try{
            if(json!=null)
                ret = json.optLong(key, defVal);
        }catch (Exception e){

        }

        return ret;
    }
}
