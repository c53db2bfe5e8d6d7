/*
 * Holds the resume state of TelemetryEventStorage.fetch: s saves the incoming value in result,
 * marks label and calls fetch again with this same object.
 */
package telemetry.storage;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryEventStorage", f = "TelemetryEventStorage.kt", l = {85}, m = "fetch")
public final class EventStorageFetchContinuation extends d_2 {
    public int label;
    public Object result;
    public final TelemetryEventStorage storage;

    public EventStorageFetchContinuation(TelemetryEventStorage telemetryEventStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.storage = telemetryEventStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the low bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.storage.fetch(this);
    }
}
