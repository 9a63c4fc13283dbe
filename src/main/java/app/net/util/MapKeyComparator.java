/*
 * Orders Map entries by comparing their keys as Strings, case-sensitively; a non-String key fails
 * the cast.
 */
package app.net.util;

import java.util.Comparator;
import java.util.Map;

public final class MapKeyComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        String firstKey = (String)((Map.Entry)first).getKey();
        String secondKey = (String)((Map.Entry)second).getKey();
        return firstKey.compareTo(secondKey);
    }
}
