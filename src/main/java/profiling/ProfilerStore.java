package profiling;

import java.util.HashMap;
import java.util.Map;

/**
 * Profiler samples (how long one run of a process took) kept per process type, one bucket each.
 * Readers lock the store while they copy a bucket's samples.
 */
public class ProfilerStore<K> {
    public final Map<K, ProfilerBucket> buckets;

    /** initialCapacity: of the bucket map. */
    public ProfilerStore(int initialCapacity) {
        this.buckets = new HashMap<>(initialCapacity);
    }

    /** One run: when it ended (ms since epoch) and how long it took. */
    public static final class Sample {
        public final long timestamp;
        public final Long durationMs;

        public Sample(long timestamp, Long durationMs) {
            this.timestamp = timestamp;
            this.durationMs = durationMs;
        }
    }
}
