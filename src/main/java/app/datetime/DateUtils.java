/*
 * Static date helpers: a range test built from the signs of compareTo, and a same-day test on
 * formatted strings.
 */
package app.datetime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtils {
    // True when date1 lies between date2 and date3, in either order, bounds included.
    public static final boolean isBetween(Date date1, Date date2, Date date3) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Intrinsics.checkNotNullParameter(date3, "date3");
        // Inside the range both comparisons share a sign, so the product is positive; a date equal
        // to a bound makes it zero, and a date outside gives opposite signs and a negative
        // product.
        return (date2.compareTo(date1) * date1.compareTo(date3)) >= 0;
    }

    public static final boolean isSameDay(Date first, Date second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // SimpleDateFormat uses the default time zone, so the day boundary is the local one.
        DateFormat dateFormat = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        return Intrinsics.areEqual(dateFormat.format(first), dateFormat.format(second));
    }
}
