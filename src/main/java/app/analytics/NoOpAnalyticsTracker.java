/*
 * Implements the tracker contract with empty method bodies, so code that holds an AnalyticsTracker
 * can call every method without a null check and nothing is recorded.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/** No-op {@link AnalyticsTracker} — drops every call. Singleton. */
public final class NoOpAnalyticsTracker implements AnalyticsTracker {

    /**
     * The private constructor leaves this field as the only instance, so callers share it instead
     * of creating their own.
     */
    public static final NoOpAnalyticsTracker INSTANCE = new NoOpAnalyticsTracker();

    private NoOpAnalyticsTracker() {}

    @Override
    public void trackEvent(String key, String value) {

    }

    @Override
    public void setUserAttribute(String key, Object data) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void trackScreen(String data) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void trackEventWithProperties(
            Context context,
            String key,
            HashMap<String, Object> properties) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }
}
