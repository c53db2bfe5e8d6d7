/*
 * Exercises the client-mode overlay service over Robolectric activities, with snapshots uploaded
 * to a local BackendServer that collects them in its snapshots list. The main test builds a
 * ScrollView of 40 rows, each 100 px tall, scrolled to 250. It clicks the snapshot button and
 * checks three things: the scroller's merged image spans the whole content, the rows carry content
 * coordinates, and the scroll position comes back. Other tests check that the first stop of the
 * screen resets a finished state, that a snapshot with no visible screen fails with
 * ScreenNotVisible, that closing stops the service, and that a destroyed overlay ignores the
 * screen. One more test checks that a WebView node carries its URL.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.component.AppComponent;
import app.json2.ExternalViewsProcessor;
import app.json2.RawSnapshot;
import app.lifecycle2.CurrentActivityTracker;
import app.screenrecord.RecordingState;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solraren.android.analytics.internal.features.clientmode.ui.overlay.OverlayService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

import preferences.FeatureFlags;
import standin.BackendServer;

/**
 * Client mode: the overlay is shown over the live screen, its snapshot of a screen with a long
 * scroller (captured page by page) reaches the recording back end, and the overlay closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientModeSnapshotTest {
    /**
     * 40 rows of 100 px give 4000 px of content, taller than the scroller's viewport, as the
     * canScrollVertically check confirms, so the capture must page through it.
     */
    private static final int ROWS = 40;
    private static final int ROW_HEIGHT = 100;
    /**
     * Static and started once for the class; every test shares it and its snapshots list.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Idles the main looper and sleeps 10 ms per round until the condition holds or 20 seconds
     * pass. It then asserts the condition, so a timeout fails the test instead of returning
     * quietly.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void snapshotOfALongScreenIsSentAndTheOverlayCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Points the developer session-replay URL at the server's /replay path; the snapshot waits
        // below depend on uploads landing there.
        AppComponent.getInstance(app).getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        // A fresh tracker is installed before the activity is built, so it is in place when that
        // activity starts.
        CurrentActivityTracker.instance = new CurrentActivityTracker(app);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ScrollView scroll = new ScrollView(activity);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < ROWS; i++) {
            TextView row = new TextView(activity);
            row.setText("Row " + i);
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
        }
        scroll.addView(rows);
        activity.setContentView(scroll);
        // Idling lays the rows out first; before layout the child has no height and ScrollView
        // would clamp the scroll to 0.
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, 250);
        assertTrue(scroll.canScrollVertically(1));

        // Starts the service with no flags and start id 1; its panel must already be visible
        // before any snapshot is taken.
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        OverlayService service = controller.get();
        OverlayViewModel viewModel = service.viewModel;
        assertEquals(View.VISIBLE, service.panel.requireView().getVisibility());

        service.panel.getSnapshotButton().performClick();
        // Waits for two separate events: the upload reaching the server, then the view model
        // settling in Finished.
        await(() -> !backend.snapshots.isEmpty());
        await(() -> viewModel.getRecordingState().getValue() instanceof RecordingState.Finished);

        JsonObject snapshot = backend.snapshots.get(0);
        assertEquals("ComponentActivity", snapshot.get("screenName").getAsString());
        assertFalse(snapshot.get("preview").getAsString().isEmpty());
        JsonObject root = snapshot.getAsJsonArray("nodes").get(0).getAsJsonObject();
        // the screen's one scroller, with the stitched content: its merged image first, then its rows
        JsonObject scroller = root.getAsJsonArray("children").get(0).getAsJsonObject();
        // The regex drops everything up to the last dot, so a qualified class name compares as the
        // bare ScrollView.
        assertEquals("ScrollView", scroller.getAsJsonObject("node").get("name").getAsString().replaceAll(".*\\.", ""));
        JsonArray parts = scroller.getAsJsonArray("children");
        int scrollerTop = scroller.getAsJsonObject("bounds").get("y").getAsInt();
        JsonObject merged = parts.get(0).getAsJsonObject().getAsJsonObject("bounds");
        // The merged image covers the whole content, 40 × 100 = 4000 px, not just the visible
        // part.
        assertEquals(ROWS * ROW_HEIGHT, merged.get("height").getAsInt());
        assertNotNull(merged.get("backgroundImage").getAsString());
        JsonArray capturedRows = parts.get(1).getAsJsonObject().getAsJsonArray("children");
        assertEquals(ROWS, capturedRows.size());
        // The last row has index 39, so its expected y is scrollerTop + 3900, no matter that the
        // scroller sat 250 px down.
        JsonObject last = capturedRows.get(ROWS - 1).getAsJsonObject().getAsJsonObject("bounds");
        // in content coordinates (as if the scroller were as long as its content), not on screen
        assertEquals(scrollerTop + (ROWS - 1) * ROW_HEIGHT, last.get("y").getAsInt());
        // the scroller is back where the user left it
        assertEquals(250, scroll.getScrollY());

        // Closing must both mark the view model closed and bring the recording state back to Idle;
        // destroy then ends the service before the next test.
        service.panel.getCloseButton().performClick();
        await(() -> viewModel.getClosed().getValue());
        assertTrue(viewModel.getRecordingState().getValue() instanceof RecordingState.Idle);
        controller.destroy();
    }

    @Test
    public void aWebViewsNodeCarriesItsPage() throws Exception {
        // Robolectric's web view takes no size, so the capture is given its node here, as NodeSnapshotBuilder does
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        web.loadUrl("https://example.com/page");
        RawSnapshot node = new RawSnapshot();
        ExternalViewsProcessor processor = new ExternalViewsProcessor();
        // process is expected to mark the view as external and store its loaded URL under dom.url
        // in the node's JSON.
        processor.process(web, node);
        assertTrue(processor.hasExternalViews());
        assertEquals("https://example.com/page", node.toJson().getJSONObject("dom").getString("url"));
    }

    @Test
    public void overlayIsResetWhenTheScreenStopsAndStopsWhenClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CurrentActivityTracker.instance = new CurrentActivityTracker(app);
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        OverlayService service = controller.get();
        OverlayViewModel viewModel = service.viewModel;
        assertEquals(View.VISIBLE, service.panel.requireView().getVisibility());

        // Finished is forced without a real snapshot, so only the reset on the screen's stop is
        // tested.
        viewModel.getRecordingState().setValue(RecordingState.Finished.INSTANCE);
        screen.pause().stop();
        assertTrue(viewModel.getRecordingState().getValue() instanceof RecordingState.Idle);
        // the observer went with the first stop: a later stop of the screen leaves the state alone
        viewModel.getRecordingState().setValue(RecordingState.Finished.INSTANCE);
        screen.start().resume().pause().stop();
        assertTrue(viewModel.getRecordingState().getValue() instanceof RecordingState.Finished);
        // no live screen: the snapshot fails at once, telling why
        service.panel.getSnapshotButton().performClick();
        // No looper idle comes between the click and this read, so the Failed state must be set
        // synchronously by the click.
        RecordingState.Failed failed = (RecordingState.Failed) viewModel.getRecordingState().getValue();
        assertTrue(failed.failureReason instanceof RecordingState.FailureReason.ScreenNotVisible);

        service.panel.getCloseButton().performClick();
        // Polls until Robolectric's shadow records that the service called stopSelf after the
        // close click.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(viewModel.getClosed().getValue());
        controller.destroy();
    }

    @Test
    public void aDestroyedOverlayIsNotResetWhenTheScreenStopsLater() {
        CurrentActivityTracker.instance = new CurrentActivityTracker(RuntimeEnvironment.getApplication());
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        // The view model is kept so it can still be inspected after its service is destroyed.
        OverlayViewModel viewModel = controller.get().viewModel;
        controller.destroy();

        // Finished survives the screen's stop, which shows destroy detached the service's observer
        // of the screen.
        viewModel.getRecordingState().setValue(RecordingState.Finished.INSTANCE);
        screen.pause().stop();
        assertTrue(viewModel.getRecordingState().getValue() instanceof RecordingState.Finished);
    }
}
