package app.util3;

import app.text.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import yg.t_2;

public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    /**
     * A new SimpleDateFormat per call, since that class is not thread-safe; the locale is read
     * again on each call.
     */
    public final String format(Date date, String str) {
        t_2.f(date, "date");
        t_2.f(str, "pattern");
        return new SimpleDateFormat(str, LocaleHelper.getLocale()).format(date);
    }
}
