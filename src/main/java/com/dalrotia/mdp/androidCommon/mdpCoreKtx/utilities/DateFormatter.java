/*
 * Holds one SimpleDateFormat built from the constructor's pattern and locale, and routes
 * formatting, parsing and time-zone changes through it. A zone set by setTimeZoneById therefore
 * applies to every later format and parse call.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats and parses dates with a fixed pattern and locale.
 */
public final class DateFormatter {

    private final String pattern;
    private Locale locale;
    private SimpleDateFormat formatter;

    public DateFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
        this.formatter = new SimpleDateFormat(pattern, locale);
    }

    public String format(Object object) {
        Format format = formatter;
        String formatted = format != null ? format.format(object) : null;
        return formatted == null ? "" : formatted;
    }

    /**
     * Only Long and Date values go through the pattern, with a Long read as epoch millis. Any
     * other value returns its toString(), and a null value throws NullPointerException.
     */
    public String formatValue(Object value, String languageCode) {
        if (value instanceof Long || value instanceof Date) {
            return format(value);
        }
        return value.toString();
    }

    /**
     * Text that does not match the pattern throws ParseException.
     */
    public Date parse(String str) throws ParseException {
        DateFormat format = formatter;
        return format != null ? format.parse(str) : null;
    }

    public void setTimeZoneById(String id) {
        DateFormat format = formatter;
        if (format != null) {
            format.setTimeZone(TimeZone.getTimeZone(id));
        }
    }
}
