/*
 * Sends rate-us feedback to a local BackendServer that is started on a free port before each test
 * and stopped after it. The first test fills RateUsFragment's form in a bare activity, using a
 * touch on the rating bar, a category checkbox and the comment field. It then checks the path, the
 * Authorization header and the JSON values of the request the server received. The second test
 * calls RateUsFeedbackSender directly with an empty API key and expects its callback to report
 * false. Both tests write the feedback URL into RemoteConfig site parameters first, then poll the
 * main looper for up to 15 seconds.
 */
package app.tordalin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.CheckBox;
import androidx.appcompat.app.AppCompatActivity;
import app.auth.mapper.AuthStateMapper;
import app.binding.RatingFormBinding;
import app.eventbus.EventBus;
import org.json.JSONArray;
import org.rekotlin.Store;
import org.robolectric.Robolectric;
import preferences.AppPreferences;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network2.RequestManager;
import kotlin.Unit;
import standin.BackendServer;
import strings.RemoteConfig;

/** Rate-us feedback posted to the stand-in's feedback service, and what the sender reports back. */
@RunWith(RobolectricTestRunner.class)
public class RateUsFeedbackTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, and backend.url builds addresses on that
        // port, so any configured URL has to be written after start returns.
        backend = BackendServer.start(0);
        // Initialised before each test, and before any submission, with the Robolectric
        // application context.
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Runs after each test, whether it passed or failed, so no server outlives the test that
        // started it.
        backend.stop();
    }

    /**
     * Configures this server's feedback URL with the given key and submits a fixed rating (id
     * "4"), one category, a comment, a null argument and an email. Returns what the callback
     * reported, or null if it did not report within 15 seconds.
     */
    private Boolean submit(String apiKey) throws Exception {
        RemoteConfig.saveSiteParams("{\"rateUsFeedbackUrl\": \"" + backend.url("/feedback") + "\", \"rateUsApiKey\": \"" + apiKey + "\"}");
        // The lambda can only capture effectively final locals, so it writes its result into this
        // one-slot array; null means the callback has not run yet.
        Boolean[] sent = new Boolean[1];
        RateUsFeedbackSender.INSTANCE.submitFeedback(new JSONObject().put("id", "4").put("name", "4 stars"),
                new JSONArray().put("Booking"), "Quick search", null, "ana@example.com", ok -> {
                    sent[0] = ok;
                    return Unit.INSTANCE;
                });
        // Each pass runs the tasks queued on the main looper, so callbacks posted there can run,
        // and then sleeps 10 ms. The loop stops once a value is set or 15 seconds have passed.
        long end = System.currentTimeMillis() + 15000;
        while (sent[0] == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // On timeout this is still null, and the assertEquals against Boolean.FALSE fails.
        return sent[0];
    }

    @Test
    public void rateUsScreenSendsTheRatingCheckedCategoriesAndComment() throws Exception {
        RemoteConfig.saveSiteParams("{\"rateUsFeedbackUrl\": \"" + backend.url("/feedback") + "\", \"rateUsApiKey\": \"rate-us-key\"}");
        AppPreferences.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Gives EventBus a fresh store with the auth reducer and no initial state before the
        // fragment is created.
        EventBus.dispatch(new Store<>(AuthStateMapper::mapState, null));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateUsFragment fragment = new RateUsFragment();
        // commitNow attaches the fragment synchronously; the idle that follows runs the work it
        // posted, so requireView has a laid-out form.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        RatingFormBinding form = RatingFormBinding.bind(fragment.requireView());
        // The untouched form cannot be sent; a finger on the fourth star sets four stars.
        assertFalse(form.submitButton.isEnabled());
        int[] at = new int[2];
        form.ratingBar.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Touch point at 0.7 of the bar's width from its left edge in window coordinates, at
            // its vertical middle. With five stars across the width, that is 3.5 star widths in,
            // which is inside the fourth star.
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + form.ratingBar.getWidth() * 0.7f, at[1] + form.ratingBar.getHeight() / 2f, 0);
            // Dispatched to the decor view so that the event goes through normal hit testing down
            // to the rating bar.
            host.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        // Child 1 of the form layout is the check-in category. Checking and then unchecking it
        // shows that, with a rating set but no category left, sending is disabled again.
        CheckBox checkIn = (CheckBox) form.formLayout.getChildAt(1);
        checkIn.setChecked(true);
        checkIn.setChecked(false);
        assertFalse(form.submitButton.isEnabled());
        checkIn.setChecked(true);
        form.inputEdit.setText("Quick check-in");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();

        // Polls the main looper until the server has recorded at least one request, or for 15
        // seconds.
        long end = System.currentTimeMillis() + 15000;
        while (backend.received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        BackendServer.Received received = backend.received.get(backend.received.size() - 1);
        assertEquals("/feedback", received.path);
        assertEquals("Bearer rate-us-key", received.header("Authorization"));
        JSONObject values = new JSONObject(received.body).getJSONObject("values");
        assertEquals("4", values.getJSONObject("rate").getString("id"));
        // Only the box that ended up checked is sent, which is why the next line expects exactly
        // one category.
        assertEquals("checkIn", values.getJSONArray("category").getJSONObject(0).getString("name"));
        assertEquals(1, values.getJSONArray("category").length());
        assertEquals("Quick check-in", values.getString("comment"));
    }

    @Test
    public void refusedFeedbackIsReportedAsNotSent() throws Exception {
        assertEquals(Boolean.FALSE, submit(""));
    }
}
