/*
 * Starts or stops the event tracker of every tracker in WebViewRegistry, depending on the flag
 * given at construction. Starting is skipped while WebView APIs are unavailable, but stopping is
 * never skipped, so disabling works whatever the API support.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToggleAllWebViewsLambda extends Lambda implements Function0 {
    public final boolean enabled;

    public ToggleAllWebViewsLambda(boolean enabled) {
        super(0);
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        boolean enabled = this.enabled;
        for (WebViewTracker tracker : WebViewRegistry.trackers.values()) {
            if (enabled) {
                if (WebViewTracker.isWebViewApisAvailable()) {
                    tracker.eventTracker.start();
                }
            } else {
                tracker.eventTracker.stop();
            }
        }
        return Unit.INSTANCE;
    }
}
