package app.cache.model;

public class CacheKey {
    public String gameId;
    public String cacheKey;
    public String label;

    public CacheKey(String gameId, String label, String cacheKey) {
        this.gameId = gameId;
        this.label = label;
        this.cacheKey = cacheKey;
    }

    /**
     * A null key hashes to "0"; otherwise it is the decimal String.hashCode, e.g. "a" gives "97".
     */
    public String cacheKeyHash() {
        return cacheKey == null ? "0" : String.valueOf(cacheKey.hashCode());
    }
}
