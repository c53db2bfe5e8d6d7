package app.log;

/** Receives every message AppLog logs: its level, tag, text and (optional) throwable. */
public interface LogWriter {
    void write(String level, String tag, String message, Throwable throwable);

    /** Bit 8 leaves the throwable at its default, null. */
    static void write$default(LogWriter writer, String level, String tag, String message, Throwable throwable, int mask, Object marker) {
        writer.write(level, tag, message, (mask & 8) != 0 ? null : throwable);
    }
}
