// Stand-in for the consent SDK core's logger (outside code no registry serves), the one logger of
// the SDK under the forms its callers use; levels as android.util.Log's.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void log(String tag, int level, String message) {
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.DEBUG : level, tag, String.valueOf(message));
    }

    public static void a(String tag, int level, String message) {
        log(tag, level, message);
    }

    /** A label and its value. */
    public static void log(String label, int level, String value, String tag) {
        log(tag, level, label + value);
    }

    public static void log(String label, boolean value, int level, String tag) {
        log(tag, level, label + value);
    }

    public static void log(String message, Throwable error, int level, String tag) {
        log(tag, level, message + " " + error);
    }

    /** Logs the label and value, and starts a text with the given prefix (e.g. a preference-file name). */
    public static StringBuilder build(String label, String value, int level, String tag, String prefix) {
        log(tag, level, label + value);
        return new StringBuilder(prefix);
    }

    /** An error with the text that tells where it happened. */
    public static void log(Throwable error, StringBuilder message, int level, String tag) {
        log(tag, level, message.append(error.getMessage()).toString());
    }
}
