/*
 * Each static method sends one message to android.util.Log under the fixed TAG, and the many names
 * fall into four priorities: debug, info, warn and error. Methods taking an Object turn it into
 * text with String.valueOf, so a null message is logged as "null" instead of throwing. Methods
 * taking a Throwable pass it on, and logcat prints its stack trace. Tagged is the one stateful
 * form: it keeps a caller's tag for its two methods.
 */
package logging;

import android.util.Log;

/**
 * The app's logger: writes each message to logcat under the tag "App" (or the tag given to
 * {@link #tag}); a throwable is logged with its stack trace.
 */
public class Logger2 {
    /**
     * Package-private so that Logger can use it as the tag when the tag it is given is null.
     */
    static final String TAG = "App";

    /**
     * Package-private so Logger in this package can extend it; callers elsewhere use only the
     * statics.
     */
    Logger2() {
    }

    public static void log(Object message) { Log.d(TAG, String.valueOf(message)); }

    public static void logMessage(Object message) { Log.d(TAG, String.valueOf(message)); }

    public static void debug(Object message) { Log.d(TAG, String.valueOf(message)); }

    public static void logDebug(Object message) { Log.d(TAG, String.valueOf(message)); }

    public static void c(Object message) { Log.d(TAG, String.valueOf(message)); }

    public static void info(Object message) { Log.i(TAG, String.valueOf(message)); }

    public static void logInfo(Object message) { Log.i(TAG, String.valueOf(message)); }

    public static void warn(Object message) { Log.w(TAG, String.valueOf(message)); }

    public static void warning(Object message) { Log.w(TAG, String.valueOf(message)); }

    public static void logWarning(Object message) { Log.w(TAG, String.valueOf(message)); }

    public static void error(Object message) { Log.e(TAG, String.valueOf(message)); }

    public static void logError(Object message) { Log.e(TAG, String.valueOf(message)); }

    public static void logFailure(Object error) { Log.e(TAG, String.valueOf(error)); }

    /**
     * The throwable comes first in these overloads; the message is the logcat text and the stack
     * trace follows it.
     */
    public static void error(Throwable throwable, String message) { Log.e(TAG, message, throwable); }

    public static void e(Throwable throwable, String message) { Log.e(TAG, message, throwable); }

    public static void logException(Throwable throwable, String message) { Log.e(TAG, message, throwable); }

    public static void failure(Throwable throwable, String message) { Log.e(TAG, message, throwable); }

    /**
     * With no message given, the throwable's own toString is used as the message.
     */
    public static void logException(Throwable throwable) { Log.e(TAG, String.valueOf(throwable), throwable); }

    public static void logThrowable(Throwable throwable) { Log.e(TAG, String.valueOf(throwable), throwable); }

    public static void exception(Throwable throwable) { Log.e(TAG, String.valueOf(throwable), throwable); }

    /**
     * Unlike the other throwable overloads, this logs at debug priority, not error.
     */
    public static void d(Throwable throwable) { Log.d(TAG, String.valueOf(throwable), throwable); }

    /**
     * Each call makes a new Tagged; getLogger does the same thing.
     */
    public static Tagged tag(String tag) { return new Tagged(tag); }

    public static Tagged getLogger(String tag) { return new Tagged(tag); }

    /** Logs under its own tag. */
    public static final class Tagged {
        private final String tag;

        Tagged(String tag) { this.tag = tag; }

        public void log(Object message) { Log.d(tag, String.valueOf(message)); }

        public void error(Object message) { Log.e(tag, String.valueOf(message)); }
    }
}
