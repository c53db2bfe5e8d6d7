package app.trip;

import java.util.Comparator;

import app.booking.model2.TripObject;
import app.checkin2.CheckInWindows;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders trips by their trip time, earliest first.
 */
public final class TripDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        TripObject t1 = (TripObject) a; TripObject t2 = (TripObject) b;
        CheckInWindows utils = CheckInWindows.INSTANCE;
        // The trip time is the departure time check-in windows use; equal times compare as 0.
        return ComparisonsKt.compareValues(utils.getDepartureTime(t1), utils.getDepartureTime(t2));
    }
}
