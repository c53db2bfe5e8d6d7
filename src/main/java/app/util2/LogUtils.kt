package app.util2

import app.log.AppLog

/** Logs a failure with its exception. */
fun logError(logger: AppLog, message: String, e: Throwable) {
    logger.errorWithThrowable(e, message)
}
