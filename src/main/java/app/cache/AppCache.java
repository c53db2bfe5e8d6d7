/*
 * Holds one process-wide LimitedCache capped at 10000 entries, reached through the singleton's
 * getCache.
 */
package app.cache;

import collection.LimitedCache;

public final class AppCache {
    public static final AppCache instance = new AppCache();

    private static LimitedCache<Object, Object> cache = new LimitedCache<Object, Object>(10000);

    private AppCache() {

    }

    public final LimitedCache<Object, Object> getCache() {
        return cache;
    }
}
