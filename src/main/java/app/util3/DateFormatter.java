/*
 * Singleton that formats a Date with a caller-given SimpleDateFormat pattern in the locale
 * returned by SessionInfo.getLocale().
 */
package app.util3;

import app.session2.SessionInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {

    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    public final String format(Date date, String str) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(str, "pattern");
        // A new SimpleDateFormat is built on each call, so callers share no formatter state; an
        // invalid pattern throws here.
        return new SimpleDateFormat(str, SessionInfo.getLocale()).format(date);
    }
}
