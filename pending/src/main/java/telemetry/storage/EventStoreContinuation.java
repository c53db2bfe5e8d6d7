/*
 * Holds the resume state of TelemetryEventStorage.store, with slots for a storage, an event list,
 * a label and the latest input. s records its argument in input, marks label and calls store again
 * with this object.
 */
package telemetry.storage;

import java.util.List;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryEventStorage", f = "TelemetryEventStorage.kt", l = {46}, m = "store")
public final class EventStoreContinuation extends d_2 {
    public TelemetryEventStorage storage;
    public List events;
    public int label;
    public Object input;
    public final TelemetryEventStorage outer;

    public EventStoreContinuation(TelemetryEventStorage telemetryEventStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.outer = telemetryEventStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // Only the top bit is set; for example, label 1 becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.outer.store(null, this);
    }
}
