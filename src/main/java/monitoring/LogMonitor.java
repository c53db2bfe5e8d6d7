package monitoring;

import java.util.Map;

/**
 * Receives the SDK's own diagnostics (problems with remote config and the like) for the monitoring
 * channel.
 */
public interface LogMonitor {
    void log(String message, Throwable throwable);

    /** An error of the SDK's own: its description, exception type and message, stack trace and attributes. */
    default void reportError(String description, String errorType, String errorMessage, String stacktrace, Map<String, ?> attrs) {
        log(description + " [" + errorType + ": " + errorMessage + "]" + (attrs != null ? " " + attrs : "") + "\n" + stacktrace, null);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** reportError with the attributes left out (mask bit 16). */
        public static void reportError(LogMonitor monitor, String description, String errorType, String errorMessage, String stacktrace,
                Map<String, ?> attrs, int mask, Object unused) {
            monitor.reportError(description, errorType, errorMessage, stacktrace, (mask & 16) != 0 ? null : attrs);
        }
    }

    Companion Companion = new Companion();

    final class Companion {
        /** log(message) with the throwable left out (mask bit 2). */
        public static void log$default(LogMonitor monitor, String message, Throwable throwable, int mask, Object unused) {
            monitor.log(message, (mask & 2) != 0 ? null : throwable);
        }
    }
}
