/*
 * Starts the SDK as at process launch, points its replay upload at the local back-end server, and
 * checks that an error dispatched before consent never arrives while errors dispatched after it
 * do, with their fields mapped into recording events. The test withdraws consent and waits until
 * the SDK's event buffer is drained. It then grants consent and dispatches one custom and one
 * JavaScript error. awaitEvents polls the server's recordings until both error events appear, in
 * dispatch order.
 */
package app.events3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.startup.InitializationProvider;

import analytics.SolraRenSession;

import app.events.GlobalEventDispatcher;
import app.lifecycle2.CurrentActivityTracker;
import app.sdk.SdkState;

import autostart.AutoStart;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import errors.CustomError;
import errors.JsError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.FeatureFlags;
import standin.BackendServer;

/** Custom and JavaScript errors recorded by the SDK reach the stand-in's recording route, only with consent. */
@RunWith(RobolectricTestRunner.class)
public class ErrorEventsTest extends ReplayBackendTest {
    /** A fresh SDK, started from the manifest's provider as at process start. */
    public static Activity startSdk(BackendServer backend) throws Exception {
        // Clearing these singletons, and the start-up initializer's cached instance below, lets
        // the provider set up next run the SDK's start-up again instead of finding the instances
        // of an earlier test.
        CurrentActivityTracker.instance = null;
        java.lang.reflect.Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        // Setting up the provider under the manifest's authority runs the registered start-up
        // initializers, as the platform does when the process starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalrotia.mdesmdp.androidx-startup");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Written after start-up, so the uploads that follow go to this test's server.
        AutoStart.getInstance().getComponent().getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        return activity;
    }

    @Test
    public void errorsAreSentWithConsentOnly() throws Exception {
        Activity activity = startSdk(backend);
        SolraRenSession.stop(activity);
        GlobalEventDispatcher.dispatch(new CustomErrorEvent(new CustomError("before consent", null, null, Collections.emptyMap(), 1L)));
        // the batch processor has taken it (and dropped it) before consent is given
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the buffer to empty before consent is granted; a timeout
        // falls through without failing here.
        while (!isEmpty(SdkState.eventsProvidersManager.events) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        SolraRenSession.start(activity);

        GlobalEventDispatcher.dispatch(new CustomErrorEvent(new CustomError("Payment failed", "checkout", 1500L,
                Collections.singletonMap("step", "card"), 1000L)));
        // Only filename, line number and timestamp are set here; the URL argument is not checked
        // below.
        GlobalEventDispatcher.dispatch(new JsErrorEvent(new JsError(null, "app.js", "https://127.0.0.1/web/booking", 12, null, null, null, 2000L)));

        // awaitEvents also asserts that the first event is the custom error, so indexes 0 and 1
        // below follow dispatch order.
        List<SessionRecordingV1.Event> events = awaitEvents(2);
        SessionRecordingV1.CustomError custom = events.get(0).getCustomError();
        assertEquals("Payment failed", custom.getMessage());
        assertEquals("checkout", custom.getErrorSource());
        assertEquals(1500L, custom.getRelativeTime());
        assertEquals("card", custom.getCustomAttributesMap().get("step"));
        assertEquals(1000L, custom.getUnixTimestampMs());
        SessionRecordingV1.JsError js = events.get(1).getJsError();
        // absent fields are sent as empty text and 0
        assertEquals("", js.getMessage());
        assertEquals("app.js", js.getFilename());
        assertEquals(12, js.getLineNumber());
        assertEquals(0, js.getColNumber());
        assertEquals("", js.getErrorSource());
        assertEquals(2000L, js.getUnixTimestampMs());
    }

    /**
     * Reads the buffer while holding the manager's monitor, so the check is made under the same
     * lock as any code that synchronizes on the manager.
     */
    private static boolean isEmpty(List<?> buffer) {
        synchronized (SdkState.eventsProvidersManager) {
            return buffer.isEmpty();
        }
    }

    /**
     * Each poll rebuilds the list from scratch out of a snapshot copy of the recordings, so events
     * uploaded across several batches are all counted without duplicates. After 10 seconds it
     * asserts on whatever it found, and finding more or fewer than count fails.
     */
    private List<SessionRecordingV1.Event> awaitEvents(int count) throws InterruptedException {
        List<SessionRecordingV1.Event> errors = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (errors.size() < count && System.currentTimeMillis() < end) {
            errors.clear();
            for (BackendServer.Recording recording : new ArrayList<>(backend.recordings)) {
                for (SessionRecordingV1.Event event : recording.payload.getEventsList()) {
                    // Other event kinds in the recordings are skipped, so count covers error
                    // events only.
                    if (event.hasCustomError() || event.hasJsError()) {
                        errors.add(event);
                    }
                }
            }
            Thread.sleep(20);
        }
        assertEquals(count, errors.size());
        assertTrue(errors.get(0).hasCustomError());
        return errors;
    }
}
