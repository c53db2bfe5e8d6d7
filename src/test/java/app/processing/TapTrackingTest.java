/*
 * Drives synthesized touches through an activity's window with the SDK started as at process
 * start, then reads the touch gestures back from the recordings the replay backend received.
 * startSdk runs before any activity is built. The developer replay URL is stored in preferences
 * before SolraRenSession.start, pointing uploads at the test's backend. tap() presses a view's
 * centre, and awaitGestures polls the recordings until the expected number of gestures is there.
 * One test checks target naming and responsiveness; the other checks heatmap coordinates inside a
 * scrolled ScrollView.
 */
package app.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.lifecycle2.CurrentActivityTracker;

import autostart.AutoStart;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import analytics.SolraRenSession;

import java.util.ArrayList;
import java.util.List;

import app.events3.ReplayBackendTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import preferences.FeatureFlags;
import standin.BackendServer;

/** With consent, a tap on a screen of the app reaches the stand-in as a touch gesture naming the view it hit. */
@RunWith(RobolectricTestRunner.class)
public class TapTrackingTest extends ReplayBackendTest {
    /** A fresh SDK, started from the manifest's provider as at process start, recording to this test's stand-in. */
    public static void startSdk() throws Exception {
        // Clearing these static singletons, and androidx.startup's below, lets the provider run
        // every initializer again instead of finding the work already done by an earlier test.
        CurrentActivityTracker.instance = null;
        java.lang.reflect.Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        // androidx.startup keeps what it initialized in a process-wide instance: a new process has none
        java.lang.reflect.Field initializer = androidx.startup.AppInitializer.class.getDeclaredField("sInstance");
        initializer.setAccessible(true);
        initializer.set(null, null);
        // Setting up the provider runs its onCreate, which discovers the startup initializers from
        // the manifest metadata under this authority and runs them.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalrotia.mdesmdp.androidx-startup");
    }

    @Test
    public void tapIsSentWithItsTarget() throws Exception {
        startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button button = new Button(activity);
        // The id gives the target name a suffix; the label below has no id and is reported by its
        // class name alone.
        button.setId(android.R.id.button1);
        // An empty listener is enough to make the button clickable, which keeps its gesture from
        // being marked unresponsive.
        button.setOnClickListener(v -> { });
        root.addView(button, new FrameLayout.LayoutParams(200, 100));
        TextView label = new TextView(activity);
        label.setText("Departure");
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(200, 100);
        // The 300px top margin keeps the label clear of the 100px-tall button, so a tap at the
        // label's centre cannot land on the button.
        below.topMargin = 300;
        root.addView(label, below);
        activity.setContentView(root);
        // Idling the main looper runs layout, so the positions and sizes that tap() reads are real
        // values rather than zeros.
        shadowOf(Looper.getMainLooper()).idle();
        AutoStart.getInstance().getComponent().getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        SolraRenSession.start(activity);

        tap(activity, button);
        tap(activity, label);

        List<SessionRecordingV1.TouchGesture> gestures = awaitGestures(2);
        SessionRecordingV1.TouchGesture onButton = gestures.get(0);
        assertEquals("tap", onButton.getType());
        assertEquals("Button#button1", onButton.getTarget());
        assertFalse(onButton.getUnresponsive());
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        // The expected x is the tap point in pixels, the left edge plus half the width, converted
        // by the SDK's own toDp so that rounding matches.
        int dpX = AutoStart.getInstance().getComponent().getDeviceInfo().toDp(at[0] + button.getWidth() / 2f);
        assertEquals(dpX, onButton.getX());
        // a view that takes no clicks is still the target, marked unresponsive
        assertEquals("TextView", gestures.get(1).getTarget());
        assertTrue(gestures.get(1).getUnresponsive());
    }

    @Test
    public void tapInAScrollerHasItsPositionInTheScrolledContent() throws Exception {
        startSdk();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        ScrollView scroller = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new View(activity), new LinearLayout.LayoutParams(300, 1500));
        Button button = new Button(activity);
        button.setOnClickListener(v -> { });
        content.addView(button, new LinearLayout.LayoutParams(300, 100));
        scroller.addView(content);
        activity.setContentView(scroller);
        shadowOf(Looper.getMainLooper()).idle();
        AutoStart.getInstance().getComponent().getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        SolraRenSession.start(activity);
        // the first upload brings the project configuration, whose flags turn heatmaps on
        tap(activity, scroller);
        awaitGestures(1);
        assertTrue(AutoStart.getInstance().getComponent().getConfigProvider().isEnabled("heatmap"));
        // the next resume scans the screen for scrollers
        controller.pause().resume();
        // The button sits below a 1500px spacer, so scrolling by 1000px puts its top 500px below
        // the scroller's top.
        scroller.scrollTo(0, 1000);
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity, button);

        SessionRecordingV1.TouchGesture onButton = awaitGestures(2).get(1);
        // This is the heatmap reference the SDK gave the single scroller on this screen.
        assertEquals("0", onButton.getHeatmapRef());
        int[] buttonAt = new int[2];
        int[] scrollerAt = new int[2];
        button.getLocationOnScreen(buttonAt);
        scroller.getLocationOnScreen(scrollerAt);
        app.device.DeviceInfo device = AutoStart.getInstance().getComponent().getDeviceInfo();
        // in the content: the tap's place in the scroller plus what is scrolled away
        assertEquals(device.toDp((int) (buttonAt[1] + button.getHeight() / 2f) - scrollerAt[1] + 1000), onButton.getHeatmapY());
    }

    private List<SessionRecordingV1.TouchGesture> awaitGestures(int count) throws InterruptedException {
        List<SessionRecordingV1.TouchGesture> gestures = new ArrayList<>();
        // Polls for up to ten seconds and rebuilds the list from scratch each round, so no gesture
        // is counted twice; the recordings are copied before iterating because they may grow while
        // the loop reads them.
        long end = System.currentTimeMillis() + 10000;
        while (gestures.size() < count && System.currentTimeMillis() < end) {
            gestures.clear();
            for (BackendServer.Recording recording : new ArrayList<>(backend.recordings)) {
                for (SessionRecordingV1.Event event : recording.payload.getEventsList()) {
                    if (event.getEventCase() == SessionRecordingV1.Event.EventCase.TOUCH_GESTURE) {
                        gestures.add(event.getTouchGesture());
                    }
                }
            }
            Thread.sleep(20);
        }
        // The wait ends at the first round with at least count gestures, so an upload that brings
        // more than expected fails here, just as a timeout does.
        assertEquals(count, gestures.size());
        return gestures;
    }

    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        // Both events go through the decor view, so the tap passes down the whole view hierarchy
        // as a touch from the window would; the up comes 50ms after the down.
        decor.dispatchTouchEvent(down);
        decor.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
