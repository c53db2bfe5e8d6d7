package app.network2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import fg.b_2;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import kb.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide singleton: every field is static, so all callers share one queue, one status map
 * and both images.
 */
public final class RequestManager {
    private static q_2 primaryImage;
    private static q_2 secondaryImage;
    public static final RequestManager INSTANCE = new RequestManager();

    private static Map<String, String> requestStatus = new LinkedHashMap<>();
    private static b_2<Map<String, String>> statusSubject = b_2.k();
    private static RequestQueue requestQueue = null;

    private RequestManager() {
    }

    private final RequestQueue getOrCreateQueue(Context context) {
        if (requestQueue == null) {
            // The queue is built once, with the context of the first call; contexts passed later
            // are ignored.
            requestQueue = Volley.b(context, new HttpStack());
        }
        return requestQueue;
    }

    public final <T> void enqueue(Request<T> request, String tag) {
        Intrinsics.f(request, "request");
        Intrinsics.f(tag, "tag");

        request.k0(tag);
        // Before init has run the queue is null and the request is not sent, yet its tag is still
        // marked REQ_IN_PROGRESS below.
        RequestQueue queue = requestQueue;
        if (queue != null) {
            queue.a(request);
        }

        // A reused tag overwrites its earlier status, and the status map is published after every
        // enqueue.
        requestStatus.put(tag, "REQ_IN_PROGRESS");
        statusSubject.g(requestStatus);
    }

    public final void cancelRequests(String tag) {
        RequestQueue queue = requestQueue;
        // A null tag or an uninitialised queue makes this a no-op; the status map is not touched
        // here.
        if (queue != null && tag != null && queue != null) {
            queue.d(tag);
        }
    }

    public final q_2 getSecondaryImage() {
        return secondaryImage;
    }

    public final b_2<Map<String, String>> getStatusSubject() {
        return statusSubject;
    }

    public final Map<String, String> getRequestStatus() {
        return requestStatus;
    }

    public final q_2 getPrimaryImage() {
        return primaryImage;
    }

    public final void init(Context context) {
        Intrinsics.f(context, "context");
        getOrCreateQueue(context);
    }

    public final void setPrimaryImage(Context context, URL url) {
        Intrinsics.f(context, "context");
        Intrinsics.f(url, "url");
        primaryImage = q_2.b(context, url);
    }

    public final void setSecondaryImage(Context context, URL url) {
        Intrinsics.f(context, "context");
        Intrinsics.f(url, "url");
        secondaryImage = q_2.b(context, url);
    }
}
