/*
 * Holds the resume state of TelemetryTimeStorage.store, with slots for a storage, a map of times,
 * a label and the latest input. s saves its argument in input, flags label and calls store again
 * with this object.
 */
package telemetry.storage;

import java.util.Map;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryTimeStorage", f = "TelemetryTimeStorage.kt", l = {31}, m = "store")
public final class TelemetryTimeStoreContinuation extends d_2 {
    public TelemetryTimeStorage storage;
    public Map times;
    public int label;
    public Object input;
    public final TelemetryTimeStorage outer;

    public TelemetryTimeStoreContinuation(TelemetryTimeStorage telemetryTimeStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.outer = telemetryTimeStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // Only the sign bit changes, so label 2 becomes Integer.MIN_VALUE + 2.
        this.label |= Integer.MIN_VALUE;
        return this.outer.store(null, this);
    }
}
