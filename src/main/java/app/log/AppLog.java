/*
 * Sends tagged messages from any AppLog instance to two sinks: a static LogFactory.Logger that
 * decides which levels reach android.util.Log, and an optional static LogWriter that receives
 * every level. Both sinks are shared by all instances, so replacing them through the companion
 * affects every AppLog at once. Each level method checks its inputs, calls the logger first, then
 * the writer.
 */
package app.log;

import app.core.BuildInfo;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppLog {
    /**
     * Shared by all instances and null until setWriter runs; while it is null every level method
     * still reaches the logger but returns null.
     */
    private static LogWriter writer;
    public static final AppLogCompanion companion = new AppLogCompanion(null);
    /**
     * Must be initialized before logger on the next line, since static fields initialize in order
     * and logger is built from this factory.
     */
    private static final LogFactory logFactory = new LogFactory();
    /**
     * Starts as the PUBLIC logger, so until setLogLevel or setLogger runs only logPublic output
     * reaches android.util.Log.
     */
    private static LogFactory.Logger logger = logFactory.createLogger(LogFactory.LogLevel.PUBLIC);
    private static BuildInfo settings = new BuildInfo();
    /**
     * Either "CSLIB" or "CSLIB|" plus the custom tag, fixed at construction.
     */
    private final String tag;

    public AppLog() {
        // Mask 1 discards the null argument and takes the default tag, giving "CSLIB".
        this(null, 1, null);
    }

    public static final BuildInfo getSettings() {
        return settings;
    }

    public static final LogWriter getWriter() {
        return writer;
    }

    public static final LogFactory getLogFactory() {
        return logFactory;
    }

    public static final void setWriter(LogWriter newWriter) {
        writer = newWriter;
    }

    public static final void setLogger(LogFactory.Logger newLogger) {
        logger = newLogger;
    }

    public static final class AppLogCompanion {
        private AppLogCompanion() {
        }

        public AppLogCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Prefixes the library tag, e.g. "Net" becomes "CSLIB|Net".
         */
        private final String buildTag(String tag) {
            return "CSLIB|" + tag;
        }

        public final BuildInfo getSettings() {
            return AppLog.getSettings();
        }

        public final LogWriter getWriter() {
            return AppLog.getWriter();
        }

        public final void setWriter(LogWriter value) {
            AppLog.setWriter(value);
        }

        // Debug builds always use the debug logger.
        public final void setLogLevel(LogFactory.LogLevel logLevel) {
            // Only a release build asking for a non-DEBUG level gets the requested logger; e.g.
            // release with CS_IN_APP gives InAppLogger, while a debug build asking for PUBLIC gets
            // DefaultLogger, which forwards every call.
            setLogger((!getSettings().isDebugBuild() && logLevel != LogFactory.LogLevel.DEBUG) ? AppLog.getLogFactory().createLogger(logLevel) : AppLog.getLogFactory().createLogger(LogFactory.LogLevel.DEBUG));
        }

        public final void setLogger(LogFactory.Logger newLogger) {
            AppLog.setLogger(newLogger);
        }
    }

    /**
     * Returns null when the message is null (nothing logged) or when no writer is set (logger
     * still called), and Unit only when the writer also received it; the other level methods
     * follow the same pattern.
     */
    public final Unit debug(String message) {
        if (message == null) {
            return null;
        }
        logger.debug(this.tag, message);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        LogWriter.write$default(currentWriter, "DEBUG", this.tag, message, null, 8, null);
        return Unit.INSTANCE;
    }

    /**
     * Needs both arguments: a null throwable drops the message entirely rather than logging it
     * without one.
     */
    public final Unit debugWithThrowable(Throwable throwable, String message) {
        if (throwable == null || message == null) {
            return null;
        }
        logger.debugWithThrowable(this.tag, message, throwable);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        currentWriter.write("DEBUG", this.tag, message, throwable);
        return Unit.INSTANCE;
    }

    public final Unit error(String message) {
        if (message == null) {
            return null;
        }
        logger.error(this.tag, message);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        LogWriter.write$default(currentWriter, "ERROR", this.tag, message, null, 8, null);
        return Unit.INSTANCE;
    }

    public final Unit errorWithThrowable(Throwable throwable, String message) {
        if (throwable == null || message == null) {
            return null;
        }
        logger.errorWithThrowable(this.tag, message, throwable);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        currentWriter.write("ERROR", this.tag, message, throwable);
        return Unit.INSTANCE;
    }

    /**
     * Goes through logger.log, not logger.info, so the default PublicLogger drops it while
     * InAppLogger and DefaultLogger print it.
     */
    public final Unit info(String message) {
        if (message == null) {
            return null;
        }
        logger.log(this.tag, message);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        LogWriter.write$default(currentWriter, "INFO", this.tag, message, null, 8, null);
        return Unit.INSTANCE;
    }

    public final Unit logPublic(String message) {
        if (message == null) {
            return null;
        }
        // The Android log gets the bare "CSLIB" tag here while the writer gets this instance's
        // tag; this is the one AppLog path that PublicLogger prints.
        logger.info("CSLIB", message);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        LogWriter.write$default(currentWriter, "PUBLIC", this.tag, message, null, 8, null);
        return Unit.INSTANCE;
    }

    public final Unit warn(String message) {
        if (message == null) {
            return null;
        }
        logger.warn(this.tag, message);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        LogWriter.write$default(currentWriter, "WARN", this.tag, message, null, 8, null);
        return Unit.INSTANCE;
    }

    public final Unit warnWithThrowable(Throwable throwable, String message) {
        if (throwable == null || message == null) {
            return null;
        }
        logger.warnWithThrowable(this.tag, message, throwable);
        LogWriter currentWriter = writer;
        if (currentWriter == null) {
            return null;
        }
        currentWriter.write("WARN", this.tag, message, throwable);
        return Unit.INSTANCE;
    }

    // Bit 0 of the mask means the tag was omitted.
    public AppLog(String customTag, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : customTag);
    }

    public AppLog(String customTag) {
        // A null tag yields "CSLIB"; any other, even an empty one, is prefixed, so "" becomes
        // "CSLIB|".
        this.tag = customTag == null ? "CSLIB" : companion.buildTag(customTag);
    }
}
