/*
 * Starts a fresh SDK before each test and checks what the reporting bridge sees of the session. It
 * sees a session id only while a session runs and a session counter that matches the event
 * builders. It also sees a new session number once the timeout has passed, and API errors and
 * crashes appended to the events buffer. Setup clears the static singletons by hand, so each test
 * begins with no activity tracker, no pending screen views and no started instance.
 */
package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import analytics.SolraRenSession;
import analytics.session.SessionIdentityProvider;

import app.events.EventsProvidersManager;
import app.events2.EventsBuildersFactory;
import app.lifecycle2.CurrentActivityTracker;

import app.sdk.SdkState;

import autostart.AutoStart;

import errors.ApiErrorEvent;
import errors.CrashEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

import records.CrashRecord;
import records.NetworkRecord;

/** The started SDK's session identity, as the error-analysis bridge and the recorded events get it. */
@RunWith(RobolectricTestRunner.class)
public class ReportingBridgeTest {
    private Activity activity;
    private AutoStart sdk;

    @Before
    public void startSdk() throws Exception {
        // a fresh SDK for this test's application
        CurrentActivityTracker.instance = null;
        mirazo.ScreenViewQueue.pendingViews.clear();
        // The static instance field is private, so it is cleared through reflection before start
        // runs.
        Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = AutoStart.start(activity);
        // The session is stopped right after start, so each test begins without a running session;
        // the first test's null id depends on this.
        SolraRenSession.stop(activity);
        // The stored user id is removed as well, so no id left over from an earlier test can
        // satisfy the null checks.
        sdk.getComponent().getPreferencesStore().remove(FeatureFlags.USER_ID);
    }

    @Test
    public void userIdOnlyWithConsentAndEventsCarryTheSession() {
        ReportingBridge bridge = new ReportingBridge();
        // Before any session starts there is no id, and no feature reads as on.
        assertNull(bridge.getSessionId());
        assertFalse(bridge.isFeatureEnabled("heatmap"));

        SolraRenSession.start(activity);
        String userId = bridge.getSessionId();
        assertNotNull(userId);
        // A second bridge gives the same id, so the id comes from the shared session state and not
        // from the bridge object.
        assertEquals(userId, new ReportingBridge().getSessionId());
        int session = bridge.getSessionCounter();
        // The builder's total for the current session must equal the counter the bridge reports.
        assertEquals(session, EventsBuildersFactory.Companion.builderForCurrentSession(sdk.getEventStore().session, 4).build().getTotal());

        SolraRenSession.stop(activity);
        // Stopping the session clears the id again.
        assertNull(bridge.getSessionId());
    }

    @Test
    public void aNewSessionFollowsTheTimeout() {
        SessionIdentityProvider identity = (SessionIdentityProvider) sdk.getSessionIdentity();
        PreferencesStore preferences = sdk.getComponent().getPreferencesStore();
        long timeout = sdk.getComponent().getConfigProvider().getSessionTimeout();
        int session = identity.getSessionNumber();
        // Screen number 3 is stored so that the reset on a new session can be seen.
        preferences.putInt(FeatureFlags.SCREEN_NUMBER, 3);

        // An idle gap of exactly the timeout T does not yet start a new session, and the screen
        // number stays 3.
        ShadowSystemClock.advanceBy(Duration.ofMillis(timeout));
        assertEquals(session, identity.getSessionNumber());
        assertEquals(3, identity.getScreenNumber());

        // A further T + 1 ms puts the gap past the timeout whether or not the read above counted
        // as activity. The session number therefore rises by one, and the screen number falls to
        // 0.
        ShadowSystemClock.advanceBy(Duration.ofMillis(timeout + 1));
        assertEquals(session + 1, identity.getSessionNumber());
        assertEquals(0, identity.getScreenNumber());
    }

    @Test
    public void apiErrorsAndCrashesBecomeSessionEvents() {
        ReportingBridge bridge = new ReportingBridge();
        // Header names pair with the values in the next list by position, which gives
        // {Accept=json, X-Trace=t1} in the details.
        List<String> names = Arrays.asList("Accept", "X-Trace");
        // A body and a query string are both set, so the details mark them as encrypted instead of
        // printing them.
        NetworkRecord call = new NetworkRecord("/login", "POST", 500, 1000L, 40L, 10L, 20L, names, Arrays.asList("json", "t1"),
                Arrays.asList(), Arrays.asList(), Arrays.asList("user"), Arrays.asList("jo"), Arrays.asList(), Arrays.asList(),
                new byte[]{1}, null, "q=1");
        EventsProvidersManager buffer = SdkState.eventsProvidersManager;
        // the SDK's batch thread waits while the buffer is read here
        synchronized (buffer) {
            bridge.reportApiError(call);
            bridge.recordCrash(new CrashRecord(2000L, new CrashRecord.CrashData(7L, 300L, new CrashRecord.CrashContext("java"))));
            // The error and the crash are read as the last two events, in the order they were
            // reported; holding the lock keeps other events from landing in between.
            ApiErrorEvent error = (ApiErrorEvent) buffer.events.get(buffer.events.size() - 2);
            assertEquals("API Error Details - /login 500 POST, Request Headers: {Accept=json, X-Trace=t1}, Request Body Attributes: {user=jo}"
                    + ", Request Body: (encrypted), Query Parameters (encrypted)", error.getDetails());
            CrashEvent crash = (CrashEvent) buffer.events.get(buffer.events.size() - 1);
            // The id 7 and the source "java" come from the CrashData and CrashContext built above.
            assertEquals(7L, crash.getCrashId());
            assertEquals("java", crash.getErrorSource());
        }
    }
}
