package analytics.bridge;

import android.os.Bundle;

import Zc.a_2;

public class AnalyticsEventBridge implements AnalyticsEventLogger {
    private final a_2 analyticsConnector;

    public AnalyticsEventBridge(a_2 analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }

    @Override
    public void logEvent(String str, Bundle bundle) {
        // Passes "clx" as the first argument with every event name and bundle.
        this.analyticsConnector.c("clx", str, bundle);
    }
}
