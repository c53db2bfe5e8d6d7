package app.throttle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs a task at most once per interval: schedule while a run is already waiting does nothing, so
 * the waiting run sees the latest state when it comes.
 */
public final class ThrottleOperator {
    private final ScheduledExecutorService executor;
    private final long intervalMs;
    private ScheduledFuture<?> waiting;

    public ThrottleOperator(ScheduledExecutorService executor, long intervalMs) {
        this.executor = executor;
        this.intervalMs = intervalMs;
    }

    public synchronized void schedule(Runnable task) {
        if (waiting != null && !waiting.isDone()) {
            return;
        }
        waiting = executor.schedule(task, intervalMs, TimeUnit.MILLISECONDS);
    }
}
