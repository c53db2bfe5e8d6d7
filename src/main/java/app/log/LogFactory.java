/*
 * Maps a LogLevel to a Logger that forwards some calls to android.util.Log through the shared
 * AndroidLog and returns 0 for the rest without printing. createLogger chooses PublicLogger,
 * InAppLogger or DefaultLogger, and only DefaultLogger forwards all eight calls. Every forwarding
 * logger reaches Log through LogFactoryCompanion.getAndroidLog, which hands back the single static
 * AndroidLog, so the loggers hold no state of their own. Each call returns whatever the matching
 * Log method returns, or 0 when the message is dropped.
 */
package app.log;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogFactory {
    public static final LogFactoryCompanion companion = new LogFactoryCompanion(null);
    /**
     * Single static instance that every Logger reaches through LogFactoryCompanion.getAndroidLog.
     */
    private static AndroidLog androidLog = new AndroidLog();

    public static final AndroidLog getAndroidLog() {
        return androidLog;
    }

    /**
     * Each method returns the int from the matching android.util.Log call, or 0 when an
     * implementation drops the message.
     */
    public interface Logger {
        int debug(String tag, String msg);

        int debugWithThrowable(String tag, String msg, Throwable tr);

        int error(String tag, String msg);

        int errorWithThrowable(String tag, String msg, Throwable tr);

        int info(String tag, String msg);

        int log(String tag, String msg);

        int warn(String tag, String msg);

        int warnWithThrowable(String tag, String msg, Throwable tr);

        // Fallback implementations that discard the message.
        final class LoggerDefaults {
            /**
             * The logger argument and message are ignored; returning 0 lets PublicLogger and
             * InAppLogger fill in Logger without printing. There is no info counterpart here,
             * since every implementation prints info.
             */
            public static int warn(Logger logger, String tag, String msg) {
                return 0;
            }

            public static int warnWithThrowable(Logger logger, String tag, String msg, Throwable tr) {
                return 0;
            }

            public static int error(Logger logger, String tag, String msg) {
                return 0;
            }

            public static int errorWithThrowable(Logger logger, String tag, String msg, Throwable tr) {
                return 0;
            }

            public static int debug(Logger logger, String tag, String msg) {
                return 0;
            }

            public static int debugWithThrowable(Logger logger, String tag, String msg, Throwable tr) {
                return 0;
            }

            public static int log(Logger logger, String tag, String msg) {
                return 0;
            }
        }
    }

    /**
     * Returned by createLogger for DEBUG; forwards every call, mapping each to the Log method of
     * the same level.
     */
    public static final class DefaultLogger implements Logger {
        @Override
        public int info(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().info(tag, msg);
        }

        @Override
        public int warn(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().warn(tag, msg);
        }

        @Override
        public int warnWithThrowable(String tag, String msg, Throwable tr) {
            return LogFactory.companion.getAndroidLog().warnWithThrowable(tag, msg, tr);
        }

        @Override
        public int error(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().error(tag, msg);
        }

        @Override
        public int errorWithThrowable(String tag, String msg, Throwable tr) {
            return LogFactory.companion.getAndroidLog().errorWithThrowable(tag, msg, tr);
        }

        @Override
        public int debug(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().debug(tag, msg);
        }

        @Override
        public int debugWithThrowable(String tag, String msg, Throwable tr) {
            return LogFactory.companion.getAndroidLog().debugWithThrowable(tag, msg, tr);
        }

        @Override
        public int log(String tag, String msg) {
            // log and info both print at info level, so the two cannot be told apart in the
            // Android log.
            return LogFactory.companion.getAndroidLog().info(tag, msg);
        }
    }

    public final Logger createLogger(LogLevel logLevel) {
        // Any level other than PUBLIC or CS_IN_APP, which in this enum means DEBUG, yields
        // DefaultLogger; a null level does too, since the == checks never dereference it.
        return logLevel == LogLevel.PUBLIC ? new PublicLogger() : logLevel == LogLevel.CS_IN_APP ? new InAppLogger() : new DefaultLogger();
    }

    // Prints only info messages; everything else is dropped.
    public static final class PublicLogger implements Logger {
        @Override
        public int info(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().info(tag, msg);
        }

        @Override
        public int warn(String tag, String msg) {
            return Logger.LoggerDefaults.warn(this, tag, msg);
        }

        @Override
        public int warnWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.warnWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int error(String tag, String msg) {
            return Logger.LoggerDefaults.error(this, tag, msg);
        }

        @Override
        public int errorWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.errorWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int debug(String tag, String msg) {
            return Logger.LoggerDefaults.debug(this, tag, msg);
        }

        @Override
        public int debugWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.debugWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int log(String tag, String msg) {
            // Dropped here but printed by InAppLogger, which is the only difference between the
            // two restricted loggers.
            return Logger.LoggerDefaults.log(this, tag, msg);
        }
    }

    // Prints info and log messages; everything else is dropped.
    public static final class InAppLogger implements Logger {
        @Override
        public int info(String tag, String msg) {
            return LogFactory.companion.getAndroidLog().info(tag, msg);
        }

        @Override
        public int warn(String tag, String msg) {
            return Logger.LoggerDefaults.warn(this, tag, msg);
        }

        @Override
        public int warnWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.warnWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int error(String tag, String msg) {
            return Logger.LoggerDefaults.error(this, tag, msg);
        }

        @Override
        public int errorWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.errorWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int debug(String tag, String msg) {
            return Logger.LoggerDefaults.debug(this, tag, msg);
        }

        @Override
        public int debugWithThrowable(String tag, String msg, Throwable tr) {
            return Logger.LoggerDefaults.debugWithThrowable(this, tag, msg, tr);
        }

        @Override
        public int log(String tag, String msg) {
            // Prints at info level, so AppLog.info output appears with CS_IN_APP but not with
            // PUBLIC.
            return LogFactory.companion.getAndroidLog().info(tag, msg);
        }
    }

    /**
     * From least to most output as createLogger maps them: PUBLIC prints info only, CS_IN_APP adds
     * log, DEBUG prints everything.
     */
    public enum LogLevel {
        PUBLIC,
        CS_IN_APP,
        DEBUG
    }

    /**
     * Gives the loggers static access to the shared AndroidLog without each holding a reference.
     */
    public static final class LogFactoryCompanion {
        public LogFactoryCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private LogFactoryCompanion() {
        }

        public final AndroidLog getAndroidLog() {
            return LogFactory.getAndroidLog();
        }
    }

    /**
     * Thin wrappers over android.util.Log; with no verbose or wtf method, those levels cannot be
     * reached through this factory.
     */
    public static final class AndroidLog {
        public final int info(String tag, String msg) {
            return Log.i(tag, msg);
        }

        public final int warn(String tag, String msg) {
            return Log.w(tag, msg);
        }

        public final int warnWithThrowable(String tag, String msg, Throwable tr) {
            return Log.w(tag, msg, tr);
        }

        public final int error(String tag, String msg) {
            return Log.e(tag, msg);
        }

        public final int errorWithThrowable(String tag, String msg, Throwable tr) {
            return Log.e(tag, msg, tr);
        }

        public final int debug(String tag, String msg) {
            return Log.d(tag, msg);
        }

        public final int debugWithThrowable(String tag, String msg, Throwable tr) {
            return Log.d(tag, msg, tr);
        }
    }
}
