/*
 * Groups a prefix, label and cache key string, and renders the key as decimal hash text.
 */
package app.cache.model;

public class CacheKey {
    /** The game's icon URL ("" when none). */
    public String prefix;
    public String cacheKey;
    public String label;

    public CacheKey(String prefix, String label, String cacheKey) {
        this.prefix = prefix;
        this.label = label;
        this.cacheKey = cacheKey;
    }

    /**
     * A null key gives "0"; a key hashing to -5 gives "-5", and one hashing to zero also gives
     * "0", like null.
     */
    public String cacheKeyHash() {
        return cacheKey == null ? "0" : String.valueOf(cacheKey.hashCode());
    }
}
