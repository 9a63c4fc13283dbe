/*
 * Process-wide holder for the common report values and for the parsed config map that
 * ReportManager assigns. Both encode methods log a fixed message and return null for any input.
 */
package galralor.core;

import android.content.ContentValues;

import galralor.api.model.CacheEntry;
import galralor.api.util.CacheMap;
import galralor.api.util.Logger;

public class ValueCache {
    public static ValueCache instance;
    public ContentValues values;
    public CacheMap<String, CacheEntry> cache;

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static ValueCache getInstance() {
        if (instance == null) {
            synchronized (ValueCache.class) {
                if (instance == null) {
                    instance = new ValueCache();
                }
            }
        }
        return instance;
    }

    public final byte[] encodeById(int tableId, ContentValues values) {
        Logger.log("DataParseHandler ,initJsonData fail");
        return null;

    }

    public final byte[] encodeByName(String tableName, ContentValues values) {
        Logger.log("DataParseHandler ,initJsonData fail");
        return null;

    }

}
