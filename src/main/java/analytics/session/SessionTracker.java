package analytics.session;

import app.core.MonotonicClock;
import app.pipeline2.EventPipeline;
import app.providers.EventProvider;

import heap.HeapBridge;

import preferences.PreferencesStore;
import prefs.EventsStatusPrefsHelper;

/**
 * Keeps the replay session going: the first read in the process, or one after more than the session
 * timeout without activity, starts a new session (next session number, screen number 0, no
 * statuses or held events of the previous one) and brings the Heap session along.
 */
public final class SessionTracker {
    private final SessionCounter sessionCounter;
    private final EventProvider eventProvider;
    private final MonotonicClock clock;
    private final long sessionTimeout;
    private final EventsStatusPrefsHelper eventsStatusPrefsHelper;
    private final HeapBridge heapBridge;
    private long lastActivity = -1;

    public SessionTracker(SessionCounter sessionCounter, UserIdentity userIdentity, EventPipeline eventPipeline, EventProvider eventProvider,
            MonotonicClock clock, long sessionTimeout, EventsStatusPrefsHelper eventsStatusPrefsHelper, PreferencesStore preferencesStore,
            HeapBridge heapBridge) {
        this.sessionCounter = sessionCounter;
        this.eventProvider = eventProvider;
        this.clock = clock;
        this.sessionTimeout = sessionTimeout;
        this.eventsStatusPrefsHelper = eventsStatusPrefsHelper;
        this.heapBridge = heapBridge;
    }

    public synchronized int getSessionNumber() {
        long now = clock.now();
        if (lastActivity < 0 || now - lastActivity > sessionTimeout) {
            startSession();
        }
        lastActivity = now;
        return sessionCounter.getSessionId();
    }

    public int getScreenNumber() {
        return sessionCounter.getScreenNumber();
    }

    private void startSession() {
        // a timed-out session, or one left with screens by an earlier process, is followed by the next
        // number; an empty stored one (at first 1, stored by SessionCounter's first read) is reused
        if (lastActivity >= 0 || sessionCounter.getScreenNumber() > 0) {
            sessionCounter.setSessionId(sessionCounter.getSessionId() + 1);
        }
        sessionCounter.setScreenNumber(0);
        eventsStatusPrefsHelper.clearSessionStatus();
        eventProvider.clear();
        heapBridge.onNewSession();
    }
}
