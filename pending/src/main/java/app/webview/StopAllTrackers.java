/*
 * Function0 singleton that calls clear on the event tracker of each WebView in
 * WebViewRegistry.trackers, then returns Unit.
 */
package app.webview;

import android.webkit.WebView;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopAllTrackers extends Lambda implements Function0 {
    public static final StopAllTrackers INSTANCE = new StopAllTrackers();

    public StopAllTrackers() {
        super(0);
    }

    @Override
    public final Object invoke() {
        for (Map.Entry<WebView, WebViewTracker> entry : WebViewRegistry.trackers.entrySet()) {
            WebViewTracker tracker = entry.getValue();
            // The availability check runs once per entry; when it fails, that tracker is left
            // uncleared and the loop moves on.
            if (WebViewTracker.isWebViewApisAvailable()) {
                tracker.eventTracker.clear();
            }
        }
        return Unit.INSTANCE;
    }
}
