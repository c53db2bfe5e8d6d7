// Stand-in for Firebase's AnalyticsConnector interface (firebase-analytics, served by no registry).
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
