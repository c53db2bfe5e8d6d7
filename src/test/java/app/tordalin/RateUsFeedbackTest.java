package app.tordalin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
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
        backend = BackendServer.start(0);
        RequestManager.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Boolean submit(String apiKey) throws Exception {
        RemoteConfig.saveSiteParams("{\"rateUsFeedbackUrl\": \"" + backend.url("/feedback") + "\", \"rateUsApiKey\": \"" + apiKey + "\"}");
        Boolean[] sent = new Boolean[1];
        RateUsFeedbackSender.INSTANCE.submitFeedback(new JSONObject().put("id", "4").put("name", "4 stars"),
                new JSONArray().put("Booking"), "Quick search", null, "ana@example.com", ok -> {
                    sent[0] = ok;
                    return Unit.INSTANCE;
                });
        long end = System.currentTimeMillis() + 15000;
        while (sent[0] == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return sent[0];
    }

    @Test
    public void feedbackReachesTheServiceWithRatingCommentAndKey() throws Exception {
        assertEquals(Boolean.TRUE, submit("rate-us-key"));
        BackendServer.Received received = backend.received.get(backend.received.size() - 1);
        assertEquals("/feedback", received.path);
        assertEquals("Bearer rate-us-key", received.header("Authorization"));
        JSONObject values = new JSONObject(received.body).getJSONObject("values");
        assertEquals("4", values.getJSONObject("rate").getString("id"));
        assertEquals("Quick search", values.getString("comment"));
        assertEquals("ana@example.com", values.getString("email"));
    }

    @Test
    public void refusedFeedbackIsReportedAsNotSent() throws Exception {
        assertEquals(Boolean.FALSE, submit(""));
    }
}
