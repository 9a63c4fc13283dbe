package galralor.api.model;

/**
 * One line of the field-format file (kfmt.dat), under the text before its first ':'.
 */
public class CacheEntry {
    public String key;
    public String line;
}
