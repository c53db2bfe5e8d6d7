package analytics.session;

import android.content.Context;

import app.component.AppComponent;

import app.pipeline2.EventPipeline;
import app.providers.EventProvider;

import prefs.EventsStatusPrefsHelper;
import preferences.PreferencesStore;

import heap.HeapBridge;

import monitoring.LogMonitor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Concrete implementation of [SessionIdentity].
 *
 * Manages the generation and retrieval of identifiers for tracking sessions and users.
 */
public final class SessionIdentityProvider implements SessionIdentity {

    private final UserIdentity userIdHelper;

    private SessionCounter sessionCounter;
    private final SessionTracker sessionTracker;

    /**
     * Initializes the session identity provider.
     *
     * @param context             The application context.
     * @param eventPipeline       The pipeline for handling analytics events.
     * @param preferencesStore    Store for persisting user preferences.
     * @param heapBridge          Bridge passed on to the session tracker.
     * @param eventsStatusPrefsHelper Helper to manage event statuses.
     * @param eventProvider       Provider of analytics events.
     * @param logMonitor          Monitor used to report errors.
     */
    public SessionIdentityProvider(Context context, EventPipeline eventPipeline, EventProvider eventProvider, EventsStatusPrefsHelper eventsStatusPrefsHelper, PreferencesStore preferencesStore, HeapBridge heapBridge, LogMonitor logMonitor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventPipeline, "eventPipeline");
        Intrinsics.checkNotNullParameter(eventProvider, "eventProvider");
        Intrinsics.checkNotNullParameter(eventsStatusPrefsHelper, "eventsStatusPrefsHelper");
        Intrinsics.checkNotNullParameter(preferencesStore, "preferencesStore");
        Intrinsics.checkNotNullParameter(heapBridge, "heapBridge");
        Intrinsics.checkNotNullParameter(logMonitor, "logMonitor");
        // The same UserIdentity instance is held here and passed to the tracker. Both therefore
        // share one cached ID and one opt-out state.
        UserIdentity userIdentity = new UserIdentity(preferencesStore, logMonitor);
        this.userIdHelper = userIdentity;
        this.sessionCounter = new SessionCounter(preferencesStore);
        // The tracker shares this SessionCounter, so the session and screen numbers it writes are
        // the ones read back through preferences.
        this.sessionTracker = new SessionTracker(
                this.sessionCounter,
                userIdentity,
                eventPipeline,
                eventProvider,
                AppComponent.Companion.getInstance(context).getClock(),
                AppComponent.Companion.getInstance(context).getConfigProvider().getSessionTimeout(),
                eventsStatusPrefsHelper,
                preferencesStore,
                heapBridge
        );
    }

    /**
     * Retrieves the user identifier.
     *
     * @return The user identifier.
     */
    @Override
    public String getUserId() {
        // Returns null while the user is opted out.
        return this.userIdHelper.getUserId();
    }

    /**
     * Retrieves the session number for the current session.
     *
     * @return The session number.
     */
    @Override
    public int getSessionNumber() {
        return this.sessionTracker.getSessionNumber();
    }

    /**
     * Retrieves the screen number for the current session.
     *
     * @return The screen number.
     */
    public int getScreenNumber() {
        // This is not part of SessionIdentity, so callers need the concrete type to use it.
        return this.sessionTracker.getScreenNumber();
    }
}
