/*
 * Keeps one shared Volley queue backed by HttpStack, along with a per-tag status map and two token
 * providers. init must run first: it creates the queue from the given context and, when the config
 * supplies a token URL, builds both providers from that URL. enqueue tags each request, adds it to
 * the queue, marks the tag as in progress and publishes the map, while cancelRequests cancels
 * requests by tag.
 */
package app.network2;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.reactivex.subjects.BehaviorSubject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dalrotia.mdp.reduxAppStore.appcommon.request.AppConfig;

import kb.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide singleton: every field is static, so all callers share one queue, one status map
 * and both token providers.
 */
public final class RequestManager {
    private static q_2 protectionTokenProvider;
    private static q_2 dapiTokenProvider;
    public static final RequestManager INSTANCE = new RequestManager();

    /**
     * Keeps insertion order; a repeated tag overwrites its value but keeps its original position.
     */
    private static Map<String, String> requestStatus = new LinkedHashMap<>();
    /**
     * Each emission passes the same mutable map, so subscribers also see later changes. A new
     * subscriber gets the latest emission, and there is none before the first enqueue.
     */
    private static BehaviorSubject<Map<String, String>> statusSubject = BehaviorSubject.create();
    private static RequestQueue requestQueue = null;

    private RequestManager() {
    }

    private final RequestQueue getOrCreateQueue(Context context) {
        // Created once; later calls ignore their context and reuse the first queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context, new HttpStack());
        }
        return requestQueue;
    }

    public final <T> void enqueue(Request<T> request, String tag) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(tag, "tag");

        request.setTag(tag);
        RequestQueue queue = requestQueue;
        // Before init the request is dropped, yet the status below is still set to in progress.
        if (queue != null) {
            queue.add(request);
        }

        requestStatus.put(tag, "REQ_IN_PROGRESS");
        statusSubject.onNext(requestStatus);
    }

    public final void cancelRequests(String tag) {
        RequestQueue queue = requestQueue;
        // A null tag or a missing queue does nothing, and the status map is not updated here.
        if (queue != null && tag != null && queue != null) {
            queue.cancelAll(tag);
        }
    }

    public final q_2 getDapiTokenProvider() {
        return dapiTokenProvider;
    }

    public final BehaviorSubject<Map<String, String>> getStatusSubject() {
        return statusSubject;
    }

    public final Map<String, String> getRequestStatus() {
        return requestStatus;
    }

    public final q_2 getProtectionTokenProvider() {
        return protectionTokenProvider;
    }

    public final void init(Context context) throws MalformedURLException {
        Intrinsics.checkNotNullParameter(context, "context");
        getOrCreateQueue(context);
        // Both token providers use the bot-protection token service the app config names.
        String tokenUrl = AppConfig.INSTANCE.getConfig(context, "PROTECTION_TOKEN_URL");
        // An empty config value leaves both providers null. A malformed value throws
        // MalformedURLException after the queue has already been created.
        if (!tokenUrl.isEmpty()) {
            setProtectionTokenProvider(context, new URL(tokenUrl));
            setDapiTokenProvider(context, new URL(tokenUrl));
        }
    }

    public final void setProtectionTokenProvider(Context context, URL url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        protectionTokenProvider = q_2.b(context, url);
    }

    public final void setDapiTokenProvider(Context context, URL url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        dapiTokenProvider = q_2.b(context, url);
    }
}
