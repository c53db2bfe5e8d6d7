/*
 * Turns analytics events into Crashlytics breadcrumbs. Once registerBreadcrumbHandler has stored a
 * sink, onAnalyticsEvent serializes each event's name and bundle to JSON and passes it to the sink
 * with a "$A$:" prefix. If serialization fails, a warning is logged and that event is skipped.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseBreadcrumbLogger implements AnalyticsEventListener, BreadcrumbSource {
    /**
     * Null until registerBreadcrumbHandler runs; a later registration replaces the sink.
     */
    private BreadcrumbHandler breadcrumbs;

    /**
     * Copies every bundle key and its raw value into a parameters object. For example, name
     * "purchase" with bundle {value=3} gives {"name":"purchase","parameters":{"value":3}}.
     */
    private static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject params = new JSONObject();
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }
        JSONObject event = new JSONObject();
        event.put("name", name);
        event.put("parameters", params);
        return event.toString();
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbSink) {
        this.breadcrumbs = breadcrumbSink;
        Logger.getLogger().d("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onAnalyticsEvent(String name, Bundle bundle) {
        // The field is read once, so the null check and the call use the same sink. Events that
        // arrive before registerBreadcrumbHandler() are dropped.
        BreadcrumbHandler sink = breadcrumbs;
        if (sink != null) {
            try {
                sink.handleBreadcrumb("$A$:" + serializeEvent(name, bundle));
            } catch (JSONException unused) {
                Logger.getLogger().w("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
