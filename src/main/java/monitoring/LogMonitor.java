package monitoring;

/**
 * Receives the SDK's own diagnostics (problems with remote config and the like) for the monitoring
 * channel.
 */
public interface LogMonitor {
    void log(String message, Throwable throwable);

    Companion Companion = new Companion();

    final class Companion {
        /** log(message) with the throwable left out (mask bit 2). */
        public static void log$default(LogMonitor monitor, String message, Throwable throwable, int mask, Object unused) {
            monitor.log(message, (mask & 2) != 0 ? null : throwable);
        }
    }
}
