/*
 * Holds the resume state of TelemetryStatisticsStorage.store, with slots for a storage, a
 * StatisticRecord, a label and the latest input. s saves its argument, flags label and calls store
 * again with null as the record argument and this object as the state.
 */
package telemetry.storage;

import com.solraren.android.internal.core.telemetry.event.StatisticRecord;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryStatisticsStorage", f = "TelemetryStatisticsStorage.kt", l = {45}, m = "store")
public final class TelemetryStatisticsStoreContinuation extends d_2 {
    public TelemetryStatisticsStorage storage;
    public StatisticRecord record;
    public int label;
    public Object input;
    public final TelemetryStatisticsStorage outer;

    public TelemetryStatisticsStoreContinuation(TelemetryStatisticsStorage telemetryStatisticsStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.outer = telemetryStatisticsStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.input = obj;
        // Setting Integer.MIN_VALUE only turns on the top bit; a label of 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.outer.store(null, this);
    }
}
