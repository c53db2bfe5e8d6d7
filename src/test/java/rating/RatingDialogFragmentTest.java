/*
 * Each test gets a BackendServer on a free port, RequestManager, AppPreferences and a fresh
 * EventBus store. Remote config points the rate-us feedback URL at that server, and tearDown stops
 * it. The test shows the dialog, touches the rating bar at 70 % of its width and submits. It then
 * pumps the main looper until the server has a request and APPLICATION_ALREADY_RATED is set.
 * Finally it checks the posted rating and category, that the dialog is gone, and that
 * showIfNotRated adds nothing afterwards.
 */
package rating;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.mapper.AuthStateMapper;
import app.binding.RatingBinding;
import app.eventbus.EventBus;
import app.network2.RequestManager;
import preferences.AppPreferences;
import standin.BackendServer;
import strings.RemoteConfig;

/** The rating bottom sheet: shown while no rating was given, its stars go to the feedback service. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        RemoteConfig.saveSiteParams("{\"rateUsFeedbackUrl\": \"" + backend.url("/feedback")
                + "\", \"rateUsApiKey\": \"rate-us-key\", \"appFeedbackLaterChk\": \"30\"}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void submittedStarsReachTheFeedbackServiceAndAGoodRatingIsNotAskedAgain() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = host.getSupportFragmentManager();
        new RatingDialogFragment().showIfNotRated(manager);
        // Runs the pending show at once so the fragment can be looked up under rating_dialog.
        manager.executePendingTransactions();
        RatingDialogFragment shown = (RatingDialogFragment) manager.findFragmentByTag("rating_dialog");
        assertNotNull(shown);

        // Idling first lets the dialog lay out, so the bar's window location and size are real.
        shadowOf(getMainLooper()).idle();
        RatingBinding binding = RatingBinding.bind(shown.requireView());
        // A finger on the fourth star.
        int[] at = new int[2];
        binding.ratingBar.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x is 70 % across the bar and y is its middle; the posted rating is expected to be 4.
            // Sending the event through the dialog's decor view lets the touch reach the bar
            // through its parents.
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + binding.ratingBar.getWidth() * 0.7f, at[1] + binding.ratingBar.getHeight() / 2f, 0);
            shown.requireDialog().getWindow().getDecorView().dispatchTouchEvent(event);
            // Returns the event to MotionEvent's pool once it has been dispatched.
            event.recycle();
        }
        binding.submitButton.performClick();
        long end = System.currentTimeMillis() + 15000;
        // Waits up to 15 s for both the request and the flag, since either may come first.
        while ((backend.received.isEmpty() || !AppPreferences.INSTANCE.getPreferences().getBoolean("APPLICATION_ALREADY_RATED", false))
                && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only the last request received is checked.
        BackendServer.Received received = backend.received.get(backend.received.size() - 1);
        assertEquals("/feedback", received.path);
        JSONObject values = new JSONObject(received.body).getJSONObject("values");
        assertEquals("4", values.getJSONObject("rate").getString("id"));
        assertEquals("checkIn", values.getJSONArray("category").getJSONObject(0).getString("name"));
        assertTrue(AppPreferences.INSTANCE.getPreferences().getBoolean("APPLICATION_ALREADY_RATED", false));
        // Flushes any pending dismissal before checking that the tag is gone.
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag("rating_dialog"));

        // Rated now (and the prompt's interval restarted): it is not shown again.
        AppPreferences.INSTANCE.getPreferences().edit().putLong("rating_show_time", 0).apply();
        new RatingDialogFragment().showIfNotRated(manager);
        manager.executePendingTransactions();
        assertNull(manager.findFragmentByTag("rating_dialog"));
    }
}
