package app.logging;

import app.log.AppLog;

/** Logs a failure the SDK caught and carries on from. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logError(AppLog logger, String message, Throwable throwable) {
        logger.errorWithThrowable(throwable, message);
    }
}
