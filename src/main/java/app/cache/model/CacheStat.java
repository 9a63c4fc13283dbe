/*
 * Plain mutable record of a name, a count and a long timestamp, with no behavior.
 */
package app.cache.model;

public class CacheStat {
    public String name;
    public int count;
    public long timestamp;
}
