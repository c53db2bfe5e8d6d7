package app.scheduling;

import app.work.AlarmScheduler;
import androidx.work.Logger;

import app.work.model.WorkSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one pending runnable per work spec id and hands the work spec to the listener once its delay has passed.
 */
public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    final DelayedWorkListener callback;
    private final AlarmScheduler alarmScheduler;

    private final Map<String, Runnable> scheduledRunnables;

    public DelayedWorkTracker(DelayedWorkListener callback, AlarmScheduler alarmScheduler) {
        this.callback = callback;
        this.alarmScheduler = alarmScheduler;
        scheduledRunnables = new HashMap<>();
    }

    /**
     * Schedules work for execution at some point in the future, replacing any pending run of the same id.
     */
    public void schedule(final WorkSpec workSpec) {
        // Removing the old runnable before adding the new one means a rescheduled id never fires
        // twice. Only the newest runnable per id stays in the map.
        Runnable remove = scheduledRunnables.remove(workSpec.id);
        if (remove != null) {
            alarmScheduler.cancel(remove);
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Logger.get().debug(TAG, String.format("Scheduling work %s", workSpec.id));
                callback.onWorkReady(workSpec);
            }
        };

        scheduledRunnables.put(workSpec.id, r);
        long now = System.currentTimeMillis();
        // The delay is relative to now. A next run time 10000 ms ahead gives 10000, and a run time
        // already past gives a negative delay.
        long delay = workSpec.getNextRunTime() - now;
        alarmScheduler.schedule(delay, r);
    }

    /**
     * Cancels the pending work with the given id.
     */
    public void cancel(String workSpecId) {
        // An unknown id leaves the map and the scheduler untouched.
        Runnable remove = scheduledRunnables.remove(workSpecId);
        if (remove != null) {
            alarmScheduler.cancel(remove);
        }
    }
}
