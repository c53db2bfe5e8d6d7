package analytics.bridge;

import android.os.Bundle;

/** Receives each analytics event (name and parameters) that is to be logged. */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
