package util;

import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    /** The date that lies the given number of milliseconds after date. */
    public static Date plusMillis(Date date, long millis) {
        return new Date(date.getTime() + millis);
    }
}
