package heap;

import tracking.SessionBridge;
import tracking.Sessions;

/**
 * The replay SDK's side of the Heap session bridge: keeps the Heap session (through the app's
 * SessionBridge) in step with the replay session.
 */
public final class HeapBridge {
    private final SessionBridge sessionBridge;

    public HeapBridge(SessionBridge sessionBridge) {
        this.sessionBridge = sessionBridge;
    }

    /**
     * A new replay session began: unless Heap is disabled or the app is in the background, the Heap
     * session is extended or a new one made. Returns its id, or null when there is none.
     */
    public Long onNewSession() {
        if (sessionBridge.isDisabled() || !sessionBridge.isInForeground()) {
            return null;
        }
        Sessions.Session session = sessionBridge.extendOrCreateSession();
        return session != null ? session.getId() : null;
    }
}
