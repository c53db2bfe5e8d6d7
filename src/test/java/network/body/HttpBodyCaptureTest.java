/*
 * Exercises the app's HTTP capture against the backend of ReplayBackendTest and reads back the
 * NetworkRequestMetric events uploaded to it. The first test posts a short and a long JSON
 * feedback body through HttpStack, then polls the recordings for two /feedback metrics. It checks
 * method, status and bodies, that the long request body is dropped while its response body is
 * kept, and that telemetry logged the size limit. The second test puts NetworkCapture in front of
 * a reply that never ends and checks that the caller still gets its first 1000 bytes within 10 s.
 */
package network.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import analytics.SolraRenSession;

import app.events3.ErrorEventsTest;
import app.events3.ReplayBackendTest;
import app.network2.HttpStack;
import app.telemetry.TelemetryManager;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.StringRequest;

import com.solraren.proto.sessionreplay.v1.SessionRecordingV1;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The app's HTTP calls are recorded with their bodies; a body over the limit is left out and told to telemetry. */
@RunWith(RobolectricTestRunner.class)
public class HttpBodyCaptureTest extends ReplayBackendTest {
    /**
     * Builds an anonymous StringRequest whose getBody returns the raw JSON as UTF-8, labelled
     * application/json. Its listeners do nothing because executeRequest's reply is read directly.
     */
    private static Request<String> feedback(String url, String body) {
        Request<String> request = new StringRequest(Request.Method.POST, url, response -> { }, error -> { }) {
            @Override
            public byte[] getBody() {
                return body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        // as the app's requests, which are all tagged
        request.setTag("RATE_US");
        return request;
    }

    @Test
    public void callsAreRecordedWithTheirBodies() throws Exception {
        Activity activity = ErrorEventsTest.startSdk(backend);
        SolraRenSession.start(activity);
        String small = "{\"values\":{\"rate\":5,\"comment\":\"smooth check-in\"}}";
        StringBuilder comment = new StringBuilder();
        // Appends 13-character pieces until there are at least 70000 characters: 5385 pieces give
        // 70005, above the 64000 limit checked below.
        while (comment.length() < 70000) {
            comment.append("long comment ");
        }
        String large = "{\"values\":{\"rate\":4,\"comment\":\"" + comment + "\"}}";
        HttpStack stack = new HttpStack();
        HttpResponse reply = stack.executeRequest(feedback(backend.url("/feedback"), small), Collections.singletonMap("Authorization", "Bearer t"));
        // Reading the reply to its end here gives the text that the recorded response body must
        // equal.
        String replied = new String(reply.getContent().readAllBytes(), StandardCharsets.UTF_8);
        stack.executeRequest(feedback(backend.url("/feedback"), large), Collections.singletonMap("Authorization", "Bearer t"));

        List<SessionRecordingV1.NetworkRequestMetric> calls = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s and rebuilds the list on each pass from a copy of the recordings.
        // Only /feedback calls count, so other captured calls are ignored.
        while (calls.size() < 2 && System.currentTimeMillis() < end) {
            calls.clear();
            for (BackendServer.Recording recording : new ArrayList<>(backend.recordings)) {
                for (SessionRecordingV1.Event event : recording.payload.getEventsList()) {
                    if (event.hasNetworkRequestMetric() && event.getNetworkRequestMetric().getUrl().endsWith("/feedback")) {
                        calls.add(event.getNetworkRequestMetric());
                    }
                }
            }
            Thread.sleep(20);
        }
        assertEquals(2, calls.size());
        SessionRecordingV1.NetworkRequestMetric first = calls.get(0);
        assertEquals("POST", first.getMethod());
        assertEquals(201, first.getStatusCode());
        assertEquals(small, first.getRequestBody());
        // the caller still read the whole reply
        assertEquals(replied, first.getResponseBody());
        // The oversized request is still recorded, but without its request body.
        assertFalse(calls.get(1).hasRequestBody());
        assertTrue(calls.get(1).hasResponseBody());
        // The telemetry event's value is also the assertion message, so a failure shows it.
        String exceeded = TelemetryManager.INSTANCE.getEventStore().events.get("custom.request_body_attribute_max_size_exceeded").value;
        assertTrue(exceeded, exceeded.contains("limit=64000"));
    }

    @Test
    public void aStreamingReplyReachesTheCallerWhileRecorded() throws Exception {
        ErrorEventsTest.startSdk(backend);
        // 100 kB, then the stream stays open with nothing more to read yet
        Buffer sent = new Buffer().write(new byte[100000]);
        ForwardingSource open = new ForwardingSource(sent) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Once the 100000 bytes are drained, the read blocks until interrupted, so a
                // reader that wants the whole body never finishes.
                if (sent.size() == 0) {
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                return super.read(sink, byteCount);
            }
        };
        // NetworkCapture is added first so it wraps the second interceptor. That interceptor
        // builds a 200 reply around the open stream with an unknown length (-1) and never touches
        // the network.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(NetworkCapture.INSTANCE)
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.Companion.create(Okio.buffer(open), null, -1)).build())
                .build();
        // readByteArray(1000) returns once 1000 bytes are buffered, and the source holds that many
        // long before it blocks.
        FutureTask<byte[]> call = new FutureTask<>(() -> client.newCall(new okhttp3.Request.Builder().url(backend.url("/stream")).build())
                .execute().body().source().readByteArray(1000));
        Thread caller = new Thread(call);
        // Runs as a daemon thread, so a caller left blocked in the endless read does not keep the
        // JVM alive.
        caller.setDaemon(true);
        caller.start();
        // get throws TimeoutException after 10 s if the capture holds the reply back.
        assertEquals(1000, call.get(10, TimeUnit.SECONDS).length);
    }
}
