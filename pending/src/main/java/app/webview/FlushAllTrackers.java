/*
 * Function0 singleton that calls flush on the event tracker of every WebView held in
 * WebViewRegistry.trackers, then returns Unit.
 */
package app.webview;

import android.webkit.WebView;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlushAllTrackers extends Lambda implements Function0 {
    /**
     * Holds no state of its own, so one shared instance serves every caller.
     */
    public static final FlushAllTrackers INSTANCE = new FlushAllTrackers();

    public FlushAllTrackers() {
        super(0);
    }

    @Override
    public final Object invoke() {
        for (Map.Entry<WebView, WebViewTracker> entry : WebViewRegistry.trackers.entrySet()) {
            entry.getValue().eventTracker.flush();
        }
        return Unit.INSTANCE;
    }
}
