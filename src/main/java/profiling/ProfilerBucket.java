package profiling;

import java.util.ArrayList;
import java.util.List;

/** The samples of one process type, oldest first. */
public final class ProfilerBucket {
    private final List<ProfilerStore.Sample> samples = new ArrayList<>();

    public List<ProfilerStore.Sample> getSamples() {
        return samples;
    }
}
