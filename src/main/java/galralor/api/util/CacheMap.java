package galralor.api.util;

import java.util.concurrent.ConcurrentHashMap;

public class CacheMap<K, V> extends ConcurrentHashMap<K, V> {
}
