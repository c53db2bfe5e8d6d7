/*
 * Orders trip segments by departure date and time through compareValues, which places a null time
 * before any non-null one.
 */
package app.tripdetails;

import java.util.Comparator;

import app.booking.model2.TripSegment;

import kotlin.comparisons.ComparisonsKt;

public final class TripSegmentComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((TripSegment) obj).getDepartureDateTime(), ((TripSegment) obj2).getDepartureDateTime());
    }
}
