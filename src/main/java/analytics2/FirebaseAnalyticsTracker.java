/*
 * Implements AnalyticsTracker as a single shared instance that writes key/value pairs to Firebase
 * Analytics as user properties and hands the screen, attribute and activity calls to
 * NoOpAnalyticsTracker.INSTANCE. The FirebaseAnalytics handle sits in a static field that only
 * trackEventWithProperties fills, so that method must run at least once before trackEvent.
 */
package analytics2;

import app.analytics.AnalyticsTracker;
import app.analytics.NoOpAnalyticsTracker;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseAnalyticsTracker implements AnalyticsTracker {
    /**
     * Static and unset until trackEventWithProperties runs; trackEvent reads it, so it is shared
     * by every caller of INSTANCE.
     */
    private static FirebaseAnalytics firebaseAnalytics;
    public static final FirebaseAnalyticsTracker INSTANCE = new FirebaseAnalyticsTracker();

    private final NoOpAnalyticsTracker delegate = NoOpAnalyticsTracker.INSTANCE;

    private FirebaseAnalyticsTracker() {
    }

    @Override
    public void trackEvent(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // When the handle is still unset, the next call throws
        // UninitializedPropertyAccessException, so trackEvent fails rather than dropping the pair.
        FirebaseAnalytics analytics = firebaseAnalytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            analytics = null;
        }
        // The pair is stored as a Firebase user property under key, and no event is logged.
        analytics.setUserProperty(key, value);
    }

    @Override
    public void trackEventWithProperties(Context context, String key, HashMap<String, Object> properties) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(properties, "properties");
        // Only the FirebaseAnalytics instance for this context is fetched and stored; key and
        // properties are checked for null and nothing more is done with them here.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(context)");
        firebaseAnalytics = instance;
    }

    @Override
    public void setUserAttribute(String key, Object data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        // This and the calls below pass their arguments unchanged to the delegate once the null
        // checks pass.
        this.delegate.setUserAttribute(key, data);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.delegate.onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.delegate.onActivityStopped(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.delegate.onActivityResumed(activity);
    }

    @Override
    public void trackScreen(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.delegate.trackScreen(data);
    }
}
