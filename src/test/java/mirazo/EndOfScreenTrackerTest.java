package mirazo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import analytics.SolraRenSession;

import app.events3.ErrorEventsTest;
import app.events3.ReplayBackendTest;

import com.dalrotia.mdp.solraren.SolraRenManager;
import com.dalrotia.mdp.solraren.SolraRenScreen;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Each screen view after the first is sent after the end of the screen before it, when the project's flag asks for it. */
@RunWith(RobolectricTestRunner.class)
public class EndOfScreenTrackerTest extends ReplayBackendTest {
    @Test
    public void endOfScreenComesBeforeTheNextScreenView() throws Exception {
        Activity activity = ErrorEventsTest.startSdk(backend);
        SolraRenSession.start(activity);
        // the first screen of the session: no screen ended before it
        SolraRenManager.trackScreen(SolraRenScreen.HOME_PAGE);
        assertEquals(1, awaitEvents(1).size());
        // the first upload brought the project configuration, which turns on endofscreenview_event
        SolraRenManager.trackScreen(SolraRenScreen.LAUNCH);

        List<SessionRecordingV1.Event> events = awaitEvents(3);
        assertEquals("HOME_PAGE", events.get(0).getScreenView().getScreenName());
        assertEquals(SessionRecordingV1.Event.EventCase.END_OF_SCREEN_VIEW, events.get(1).getEventCase());
        assertEquals("LAUNCH", events.get(2).getScreenView().getScreenName());
    }

    private List<SessionRecordingV1.Event> awaitEvents(int count) throws InterruptedException {
        List<SessionRecordingV1.Event> events = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            events.clear();
            for (BackendServer.Recording recording : new ArrayList<>(backend.recordings)) {
                events.addAll(recording.payload.getEventsList());
            }
            Thread.sleep(20);
        }
        assertEquals(count, events.size());
        return events;
    }
}
