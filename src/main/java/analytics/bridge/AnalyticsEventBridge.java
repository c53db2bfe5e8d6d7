/*
 * Forwards each logged event to the Firebase AnalyticsConnector under the fixed origin "clx",
 * keeping its name and bundle unchanged.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class AnalyticsEventBridge implements AnalyticsEventLogger {
    private final AnalyticsConnector analyticsConnector;

    public AnalyticsEventBridge(AnalyticsConnector analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        this.analyticsConnector.logEvent("clx", name, bundle);
    }
}
