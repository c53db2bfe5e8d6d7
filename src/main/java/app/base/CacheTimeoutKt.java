/*
 * Exposes a one-minute cache timeout as milliseconds, 60000, through a static getter.
 */
package app.base;

import java.util.concurrent.TimeUnit;

public final class CacheTimeoutKt {
    private static final long cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(1);

    public static final long getCacheTimeoutMillis() {
        return cacheTimeoutMillis;
    }
}
