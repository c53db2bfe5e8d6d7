package telemetry.storage;

import android.content.Context;

import app.core.Store;

import org.json.JSONException;
import org.json.JSONObject;

/** Running statistics (count, min, max, mean) of one metric's readings, kept in the info store under the metric's tag. */
public final class TelemetryStatisticsStorage {
    private final Store store;
    private final Context context;
    public final String tag;

    public TelemetryStatisticsStorage(Store store, Context context, String tag) {
        this.store = store;
        this.context = context;
        this.tag = tag;
    }

    /** Negative readings (unreadable samples) and non-finite ones (no time between two samples) are not counted. */
    public synchronized void record(float value) {
        if (value < 0 || Float.isNaN(value) || Float.isInfinite(value)) {
            return;
        }
        double[] s = (double[]) store.get(tag);
        if (s == null) {
            s = new double[]{0, Double.MAX_VALUE, -Double.MAX_VALUE, 0};
        }
        s[0] += 1;
        s[1] = Math.min(s[1], value);
        s[2] = Math.max(s[2], value);
        s[3] += value;
        store.put(tag, s);
    }

    /** The statistics so far, or null before any reading. */
    public synchronized JSONObject statistics() throws JSONException {
        double[] s = (double[]) store.get(tag);
        if (s == null) {
            return null;
        }
        return new JSONObject().put("count", (long) s[0]).put("min", s[1]).put("max", s[2]).put("mean", s[3] / s[0]);
    }
}
