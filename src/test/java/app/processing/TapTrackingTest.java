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
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.lifecycle2.CurrentActivityTracker;

import autostart.AutoStart;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import analytics.SolraRenSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.FeatureFlags;
import standin.BackendServer;
import strings.RemoteConfig;

/** With consent, a tap on a screen of the app reaches the stand-in as a touch gesture naming the view it hit. */
@RunWith(RobolectricTestRunner.class)
public class TapTrackingTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        RemoteConfig.saveSiteParams("{\"solraRenConfigUrl\": \"" + backend.url("/replay/config") + "\"}");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void tapIsSentWithItsTarget() throws Exception {
        // a fresh SDK, started from the manifest's provider as at process start
        CurrentActivityTracker.instance = null;
        java.lang.reflect.Field started = AutoStart.class.getDeclaredField("instance");
        started.setAccessible(true);
        started.set(null, null);
        Robolectric.setupContentProvider(InitializationProvider.class, "com.dalrotia.mdesmdp.androidx-startup");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button button = new Button(activity);
        button.setId(android.R.id.button1);
        button.setOnClickListener(v -> { });
        root.addView(button, new FrameLayout.LayoutParams(200, 100));
        TextView label = new TextView(activity);
        label.setText("Departure");
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(200, 100);
        below.topMargin = 300;
        root.addView(label, below);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        AutoStart.getInstance().getComponent().getPreferencesStore().putString(FeatureFlags.DEVELOPER_SESSION_REPLAY_URL, backend.url("/replay"));
        SolraRenSession.start(activity);

        tap(activity, button);
        tap(activity, label);

        List<SessionRecordingV1.TouchGesture> gestures = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (gestures.size() < 2 && System.currentTimeMillis() < end) {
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
        assertEquals(2, gestures.size());
        SessionRecordingV1.TouchGesture onButton = gestures.get(0);
        assertEquals("tap", onButton.getType());
        assertEquals("Button#button1", onButton.getTarget());
        assertFalse(onButton.getUnresponsive());
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        int dpX = AutoStart.getInstance().getComponent().getDeviceInfo().toDp(at[0] + button.getWidth() / 2f);
        assertEquals(dpX, onButton.getX());
        // a view that takes no clicks is still the target, marked unresponsive
        assertEquals("TextView", gestures.get(1).getTarget());
        assertTrue(gestures.get(1).getUnresponsive());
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
        decor.dispatchTouchEvent(down);
        decor.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}
