/*
 * Static tracing hooks that ignore all of their arguments and record nothing. getLevel returns -1
 * for every tag.
 */
package app.pool;

/**
 * Tracing hooks whose methods do nothing.
 */
public final class NoopTracker {

    public static void logMessage(String tag) {
    }

    public static void logWithArgs(String format, Object arg1, Object arg2) {
    }

    public static void logWithThreeArgs(String format, Object arg1, Object arg2, Object arg3) {
    }

    public static void logCount(String name, int count) {
    }

    public static void flush() {
    }

    public static int getLevel(String tag) {
        return -1;
    }
}
