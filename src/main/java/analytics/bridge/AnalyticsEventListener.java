/*
 * Callback that receives an analytics event's name and its parameter bundle.
 */
package analytics.bridge;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onAnalyticsEvent(String name, Bundle bundle);
}
