/*
 * Opens the hybrid web view screen on a page served by the inherited `backend`, then feeds the
 * Java bridge the messages a page's script would send, and checks what reaches the server's
 * recordings. Order matters: the SDK, session, preferences and event-bus store are all set up
 * before the activity is built. Then the page-finished callback runs, then 21 errors, a page
 * change and one last error. The test then polls all recordings for up to 10 s, until the last
 * error shows up, and only then counts screen views and JS errors across every recording.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import analytics.SolraRenSession;

import app.auth.mapper.AuthStateMapper;
import app.bridge.MessageHandler;
import app.eventbus.EventBus;
import app.events3.ErrorEventsTest;
import app.events3.ReplayBackendTest;

import com.dalrotia.mdp.webview.WebViewActivity;
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import standin.BackendServer;

/** The hybrid web view's pages are recorded as screen views, and their script errors, at most 20 a screen, as JS errors. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest extends ReplayBackendTest {
    @Test
    public void pagesAndScriptErrorsAreRecorded() throws Exception {
        // `startSdk` points the SDK at the `backend` field inherited from `ReplayBackendTest` and
        // returns the activity the session is started with.
        Activity first = ErrorEventsTest.startSdk(backend);
        SolraRenSession.start(first);
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        String booking = backend.url("/web/booking");
        // The activity reads these three extras, so the page it requests is the one the local
        // server answers at `booking`.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("WV_TITLE", "Book").putExtra("WV_REQ_URL", booking).putExtra("WV_REQ_METHOD", "GET");
        WebView webView = Robolectric.buildActivity(WebViewActivity.class, page).setup().get().getWebView();
        // Robolectric runs no page: its load and the SDK tag's messages are played here
        shadowOf(webView).getWebViewClient().onPageFinished(webView, booking);
        // The cast holds only if the object the web view registered under `MessageHandler.NAME` is
        // a `MessageHandler`.
        MessageHandler bridge = (MessageHandler) shadowOf(webView).getJavascriptInterface(MessageHandler.NAME);
        // Twenty-one errors on the first screen is one over the cap of 20, so the last one here
        // should be dropped.
        for (int i = 0; i < 21; i++) {
            bridge.postMessage("{\"type\":\"jserror\",\"message\":\"e" + i + "\",\"filename\":\"book.js\",\"lineNumber\":" + i + "}");
        }
        // a new page is a new screen: its errors count again
        bridge.postMessage("{\"type\":\"pageview\",\"url\":\"" + booking + "#passengers\",\"title\":\"Passengers\"}");
        // An error with no filename or line number; its message marks the end of the stream for
        // the polling loop.
        bridge.postMessage("{\"type\":\"jserror\",\"message\":\"after\"}");

        List<SessionRecordingV1.Event> events = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (!hasError(events, "after") && System.currentTimeMillis() < end) {
            // Every round rereads all recordings from the start, so the list is emptied first;
            // otherwise events would be counted twice.
            events.clear();
            // Iterates a copy, so recordings the server adds in the meantime don't disturb the
            // loop.
            for (BackendServer.Recording recording : new ArrayList<>(backend.recordings)) {
                events.addAll(recording.payload.getEventsList());
            }
            Thread.sleep(20);
        }
        assertTrue(hasError(events, "after"));
        List<String> screens = new ArrayList<>();
        int errors = 0;
        for (SessionRecordingV1.Event event : events) {
            if (event.hasScreenView()) {
                screens.add(event.getScreenView().getScreenName());
            } else if (event.hasJsError()) {
                errors++;
            }
        }
        // The first screen is named by its URL, from `onPageFinished`, while the second is named
        // by the title in its pageview message.
        assertTrue(screens.toString(), screens.contains(booking));
        assertTrue(screens.toString(), screens.contains("Passengers"));
        // 20 errors from the first screen (the 21st is over the cap) plus the single `after` error
        // on the new screen gives 21.
        assertEquals(21, errors);
    }

    /**
     * Returns true at the first JS error whose message equals `message` exactly; returns false for
     * an empty list.
     */
    private static boolean hasError(List<SessionRecordingV1.Event> events, String message) {
        for (SessionRecordingV1.Event event : events) {
            if (event.hasJsError() && event.getJsError().getMessage().equals(message)) {
                return true;
            }
        }
        return false;
    }
}
