package telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import analytics.SolraRenSession;
import analytics.session.SessionIdentityProvider;

import app.events2.EventsBuildersFactory;
import app.lifecycle2.CurrentActivityTracker;

import autostart.AutoStart;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import preferences.FeatureFlags;
import preferences.PreferencesStore;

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
        Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = AutoStart.start(activity);
        SolraRenSession.stop(activity);
        sdk.getComponent().getPreferencesStore().remove(FeatureFlags.USER_ID);
    }

    @Test
    public void userIdOnlyWithConsentAndEventsCarryTheSession() {
        ReportingBridge bridge = new ReportingBridge();
        assertNull(bridge.getSessionId());
        assertFalse(bridge.isFeatureEnabled("heatmap"));

        SolraRenSession.start(activity);
        String userId = bridge.getSessionId();
        assertNotNull(userId);
        assertEquals(userId, new ReportingBridge().getSessionId());
        int session = bridge.getSessionCounter();
        assertEquals(session, EventsBuildersFactory.Companion.builderForCurrentSession(sdk.getEventStore().session, 4).build().getTotal());

        SolraRenSession.stop(activity);
        assertNull(bridge.getSessionId());
    }

    @Test
    public void aNewSessionFollowsTheTimeout() {
        SessionIdentityProvider identity = (SessionIdentityProvider) sdk.getSessionIdentity();
        PreferencesStore preferences = sdk.getComponent().getPreferencesStore();
        long timeout = sdk.getComponent().getConfigProvider().getSessionTimeout();
        int session = identity.getSessionNumber();
        preferences.putInt(FeatureFlags.SCREEN_NUMBER, 3);

        ShadowSystemClock.advanceBy(Duration.ofMillis(timeout));
        assertEquals(session, identity.getSessionNumber());
        assertEquals(3, identity.getScreenNumber());

        ShadowSystemClock.advanceBy(Duration.ofMillis(timeout + 1));
        assertEquals(session + 1, identity.getSessionNumber());
        assertEquals(0, identity.getScreenNumber());
    }
}
