/*
 * Compares a trip's time, stored as epoch-millisecond text, with the current clock and reports
 * whether it has already passed.
 */
package app.trip2;

import kotlin.text.StringsKt;

import java.util.Calendar;

import app.booking.model2.TripObject;

import kotlin.jvm.internal.Intrinsics;

public final class TripTimesKt {
    // True when the trip's time (epoch millis as text) lies before the current time.
    public static final boolean isBeforeNow(TripObject tripObject) {
        Intrinsics.checkNotNullParameter(tripObject, "trip");
        // calendar is taken first, so a null, unparsable or non-numeric time leaves calendar3 at a
        // moment not before it, and the result is false.
        Calendar calendar = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar3, "getInstance()");

        String str = tripObject.getTripTime();
        if (str != null) {
            // For example "1000" sets calendar3 to one second after the epoch, which is before
            // now, so the result is true.
            Number n = StringsKt.toLongOrNull(str);
            if (n != null) {
                calendar3.setTimeInMillis(n.longValue());
            }
            return calendar3.before(calendar);
        }
        return false;
    }
}
