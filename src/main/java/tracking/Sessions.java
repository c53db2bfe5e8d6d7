package tracking;

/** The session types a SessionBridge hands out. */
public final class Sessions {
    private Sessions() {
    }

    /** A tracking session, known by its id. */
    public interface Session {
        long getId();
    }

    /** Options a session is started with. */
    public interface SessionOptions {
    }
}
