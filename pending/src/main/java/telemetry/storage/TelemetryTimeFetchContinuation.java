/*
 * Holds the resume state of TelemetryTimeStorage.fetch: s keeps its argument in result, turns on
 * the sign bit of label and re-enters fetch with this object.
 */
package telemetry.storage;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryTimeStorage", f = "TelemetryTimeStorage.kt", l = {63}, m = "fetch")
public final class TelemetryTimeFetchContinuation extends d_2 {
    public int label;
    public Object result;
    public final TelemetryTimeStorage storage;

    public TelemetryTimeFetchContinuation(TelemetryTimeStorage telemetryTimeStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.storage = telemetryTimeStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // Earlier bits of label are preserved because this is an OR, not an assignment.
        this.label |= Integer.MIN_VALUE;
        return this.storage.fetch(this);
    }
}
