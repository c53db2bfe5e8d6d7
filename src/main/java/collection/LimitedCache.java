package collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map in access order that keeps at most maxSize entries, dropping the least recently used first.
 */
public final class LimitedCache<K, V> extends LinkedHashMap<K, V> {
    private final int maxSize;

    public LimitedCache(int maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
