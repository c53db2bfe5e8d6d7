/*
 * Sends a form POST for a client-credentials token through RequestFacade to the local back-end
 * server and records which callback fires. The first test checks the JSON reply and what the
 * server received: path, method, the headers the facade adds, and the form body. The second sends
 * a wrong secret and checks that the HTTP failure arrives as an ApiError carrying the status and
 * the body.
 */
package app.network2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import app.errors.ApiError;
import app.network2.RequestFacade.RequestProperty;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** Requests built through RequestFacade against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class RequestFacadeTest {
    /**
     * One server for the whole class, started before the first test and stopped after the last.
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
     * Keeps the last success or error callback. Both set tag, so the caller's wait ends on either
     * outcome, and the field left null shows which callback did not fire.
     */
    private static final class Recorder implements RequestCallback {
        String tag, data;
        ApiError error;

        @Override
        public void onRequestSuccess(String tag, String data, Map<RequestProperty, ?> originalRequest) {
            this.tag = tag;
            this.data = data;
        }

        @Override
        public void onRequestResponse(String tag, ApiError error, Map<RequestProperty, ?> originalRequest) {
            this.tag = tag;
            this.error = error;
        }
    }

    /**
     * Points the request manager at the server's token-protection route before sending. The
     * request is tagged so the callback can be matched, and it asks for the DAPI token type; the
     * first test asserts that an X-D-Token header arrives with it.
     */
    private Recorder requestToken(String secret) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager.INSTANCE.init(context);
        RequestManager.INSTANCE.setDapiTokenProvider(context, new URL(backend.url("/protection/token")));
        HashMap<String, String> form = new HashMap<>();
        form.put("client_id", "mobile-app");
        form.put("client_secret", secret);
        form.put("grant_type", "client_credentials");
        Map<RequestProperty, Object> request = new HashMap<>();
        request.put(RequestProperty.URL, backend.url("/oauth2/token"));
        request.put(RequestProperty.METHOD, "POST");
        request.put(RequestProperty.TYPE, "FORM");
        request.put(RequestProperty.POST_PARAM, form);
        request.put(RequestProperty.REQUEST_HEADERS, Map.of("origin", "app-test"));
        request.put(RequestProperty.DISTIL_TOKEN_TYPE, RequestFacade.TokenType.DAPI);
        request.put(RequestProperty.REQ_TAG, "JWT_TOKEN_REQUEST");
        Recorder recorder = new Recorder();
        RequestFacade.Companion.sendRequest(request, recorder);
        // Polls up to 15 seconds and runs the main looper each turn so callbacks posted there can
        // fire; afterwards the tag must match.
        long end = System.currentTimeMillis() + 15000;
        while (recorder.tag == null && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("JWT_TOKEN_REQUEST", recorder.tag);
        return recorder;
    }

    @Test
    public void formPostReachesServerWithChannelTokenAndBodyAndReplyReachesCallback() throws Exception {
        Recorder recorder = requestToken("mobile-app-secret");

        assertNull(recorder.error);
        JSONObject reply = new JSONObject(recorder.data);
        assertEquals("dapi", reply.getString("scope"));
        assertEquals(3600, reply.getInt("expires_in"));
        // Takes the newest request the server received, which must be the token POST.
        BackendServer.Received received = backend.received.get(backend.received.size() - 1);
        assertEquals("/oauth2/token", received.path);
        assertEquals("POST", received.method);
        // The test sets only the origin header, so CHANNEL and X-D-Token come from the facade or
        // the request manager.
        assertEquals("MRCVA", received.header("CHANNEL"));
        assertEquals("app-test", received.header("origin"));
        assertNotNull(received.header("X-D-Token"));
        assertTrue(received.body.contains("client_id=mobile-app"));
    }

    @Test
    public void httpErrorReachesErrorCallbackAsApiError() throws Exception {
        Recorder recorder = requestToken("wrong-secret");

        assertNull(recorder.data);
        // The server answers the wrong secret with 401 and a body containing invalid_client.
        assertEquals(401, recorder.error.networkResponse.statusCode);
        assertTrue(new String(recorder.error.networkResponse.data).contains("invalid_client"));
    }
}
