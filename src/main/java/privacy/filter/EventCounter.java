/*
 * Hands out consecutive indexes from zero and reports when a fixed limit is reached, until reset
 * clears the count.
 */
package privacy.filter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventCounter {
    private int count;
    public static final EventCounter.Companion DEFAULT = new EventCounter.Companion((DefaultConstructorMarker)null);

    public final int nextIndex() {
        return this.count++;
    }

    public final boolean isLimitReached() {
        // True after twenty nextIndex calls since the last reset, which returned the indexes 0
        // through 19.
        return this.count >= 20;
    }

    public final void reset() {
        this.count = 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
