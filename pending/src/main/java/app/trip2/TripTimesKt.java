package app.trip2;

import Hg.n_2;

import java.util.Calendar;

import app.booking.model2.TripObject;

import yg.t_2;

public final class TripTimesKt {
    // True when the trip's time (epoch millis as text) lies before the current time.
    public static final boolean isBeforeNow(TripObject tripObject) {
        t_2.f(tripObject, "trip");
        Calendar calendar = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();
        t_2.e(calendar3, "getInstance()");

        String str = tripObject.getTime();
        if (str != null) {
            Number n = n_2.n(str);
            if (n != null) {
                calendar3.setTimeInMillis(n.longValue());
            }
            return calendar3.before(calendar);
        }
        return false;
    }
}
