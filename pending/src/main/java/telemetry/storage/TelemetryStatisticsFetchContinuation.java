/*
 * Holds the resume state of TelemetryStatisticsStorage.fetch. Each call to s stores its argument
 * in result, sets the sign bit of label and hands this object back to fetch.
 */
package telemetry.storage;

import qg.d_2;
import qg.f_2;

@f_2(c = "com.solraren.android.internal.core.telemetry.storage.TelemetryStatisticsStorage", f = "TelemetryStatisticsStorage.kt", l = {80}, m = "fetch")
public final class TelemetryStatisticsFetchContinuation extends d_2 {
    public int label;
    public Object result;
    public final TelemetryStatisticsStorage storage;

    public TelemetryStatisticsFetchContinuation(TelemetryStatisticsStorage telemetryStatisticsStorage, d_2 continuationImpl) {
        super(continuationImpl);
        this.storage = telemetryStatisticsStorage;
    }

    @Override
    public final Object s(Object obj) {
        this.result = obj;
        // The OR leaves any low label bits as they were and makes the value negative.
        this.label |= Integer.MIN_VALUE;
        return this.storage.fetch(this);
    }
}
