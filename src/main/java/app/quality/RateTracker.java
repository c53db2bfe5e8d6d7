/*
 * Holds a monotonic clock and a fixed ten-slot timestamp array; count, last timestamp and
 * throttled start at Java defaults of zero and false.
 */
package app.quality;

import app.core.MonotonicClock;

import kotlin.jvm.internal.Intrinsics;

public final class RateTracker {

    public final MonotonicClock systemClock;

    public final long[] timestamps;

    public int count;

    public long lastTimestamp;

    public boolean throttled;

    public RateTracker(MonotonicClock systemClock) {
        Intrinsics.checkNotNullParameter(systemClock, "systemClock");
        this.systemClock = systemClock;
        this.timestamps = new long[10];
    }
}
