package autostart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import app.lifecycle2.CurrentActivityTracker;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import analytics.SolraRenSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.FeatureFlags;
import standin.BackendServer;
import strings.RemoteConfig;

/** The replay SDK starts from the manifest with the app and, once consent is given, sends the screen views to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReplayStartTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"solraRenConfigUrl\": \"" + backend.url("/replay/config") + "\"}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void screenViewsAreSentOnlyWithConsent() throws Exception {
        // a fresh process: no SDK left over from another test's application
        CurrentActivityTracker.instance = null;
        mirazo.ScreenViewQueue.pendingViews.clear();
        java.lang.reflect.Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        // Robolectric does not install the manifest's providers: done here as the platform does at process start;
        // androidx.startup then runs the initializers its manifest meta-data names (CSQInitializer)
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalrotia.mdesmdp.androidx-startup");
        assertNotNull(CurrentActivityTracker.instance);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the first activity started the SDK (AutoStartCallbacks -> SdkInitializer)
        assertNotNull(AutoStart.getInstance());
        assertEquals(activity, CurrentActivityTracker.instance.currentActivity.get());

        SolraRenSession.stop(activity);
        // uploads go to this test's stand-in even when an earlier test of this JVM left its project configuration
        AutoStart.getInstance().getComponent().getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        SolraRenManager.trackScreen(SolraRenScreen.HOME_PAGE); // no consent yet: dropped
        SolraRenSession.start(activity);
        SolraRenManager.trackScreen(SolraRenScreen.LAUNCH);

        long end = System.currentTimeMillis() + 10000;
        while (backend.recordings.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(1, backend.recordings.size());
        BackendServer.Recording recording = backend.recordings.get(0);
        SessionRecordingV1.Event event = recording.payload.getEvents(0);
        assertEquals(1, recording.payload.getEventsCount());
        assertEquals(SessionRecordingV1.Event.EventCase.SCREEN_VIEW, event.getEventCase());
        assertEquals("LAUNCH", event.getScreenView().getScreenName());
        assertEquals("5", recording.params.get("rt"));
        assertEquals("true", recording.params.get("etrp"));
        assertEquals(String.valueOf(event.getScreenView().getUnixTimestampMs()), recording.params.get("let"));
        assertTrue(AutoStart.getInstance().getComponent().getConfigProvider().isEnabled("heatmap"));
    }
}
