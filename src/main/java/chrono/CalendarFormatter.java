package chrono;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Writes a Calendar's moment as local date-time text, yyyy-MM-dd'T'HH:mm:ss, in the calendar's own time zone. */
public final class CalendarFormatter {
    private final Calendar calendar;

    public CalendarFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public String toString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }
}
