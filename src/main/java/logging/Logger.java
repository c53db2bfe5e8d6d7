package logging;

import android.util.Log;

/** Logger2 under the name and call forms (format strings, an instance with a tag) of its callers. */
public final class Logger extends Logger2 {
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static void log(String format, Object... args) { Log.d(TAG, String.format(format, args)); }

    public void log(String message, String tag, Throwable throwable) { Log.d(tag != null ? tag : TAG, message, throwable); }

    public void error(String message, String tag, Throwable throwable) { Log.e(tag != null ? tag : TAG, message, throwable); }

    /** Bit 2 leaves the tag and bit 4 the throwable at null. */
    public static void log$default(Logger logger, String message, String tag, Throwable throwable, int mask, Object marker) {
        logger.log(message, (mask & 2) != 0 ? null : tag, (mask & 4) != 0 ? null : throwable);
    }
}
