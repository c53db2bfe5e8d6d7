package analytics.bridge;

import android.os.Bundle;

import ed.g_2;

import gd.a_2;
import gd.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseBreadcrumbLogger implements AnalyticsEventListener, b_2 {
    private a_2 breadcrumbs;

    /**
     * Copies every bundle key into "parameters" next to "name". A value JSONObject refuses makes
     * this throw JSONException.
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
    public void a(a_2 breadcrumbSink) {
        this.breadcrumbs = breadcrumbSink;
        g_2.f().b("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onAnalyticsEvent2(String str, Bundle bundle) {
        // The field is read once, so the null check and the call use the same sink. Events that
        // arrive before a() are dropped.
        a_2 sink = breadcrumbs;
        if (sink != null) {
            try {
                // On serialization failure, the event is logged and skipped rather than thrown.
                sink.a("$A$:" + serializeEvent(str, bundle));
            } catch (JSONException unused) {
                g_2.f().k("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
