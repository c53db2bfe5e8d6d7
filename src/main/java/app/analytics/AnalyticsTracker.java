/*
 * Declares the analytics operations callers use: named events, events with a context and property
 * map, screen views, user attributes, and activity start, resume and stop notifications.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public interface AnalyticsTracker {

    void trackEvent(String screen, String event);

    void setUserAttribute(String key, Object value);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityStopped(Activity activity);

    void trackScreen(String screen);

    void trackEventWithProperties(
            Context context,
            String event,
            HashMap<String, Object> properties
    );
}
