/*
 * Exposes a fixed debounce interval as a static getter.
 */
package timing;

import java.util.concurrent.TimeUnit;

public final class DebounceDelay {
    /**
     * Converting milliseconds to milliseconds leaves the value at 500.
     */
    private static final long debounceMillis = TimeUnit.MILLISECONDS.toMillis(500L);

    public final static long getDebounceMillis() {
        return debounceMillis;
    }
}
