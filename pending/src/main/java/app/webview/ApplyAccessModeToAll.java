/*
 * Function0 callback that pushes one AssetAccessPolicy to the event tracker of every WebView in
 * WebViewRegistry.trackers, then returns Unit.
 */
package app.webview;

import android.webkit.WebView;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyAccessModeToAll extends Lambda implements Function0 {
    /**
     * Fixed at construction, so each invoke applies this same policy; applying a different policy
     * needs a new instance.
     */
    public final AssetAccessPolicy mode;

    public ApplyAccessModeToAll(AssetAccessPolicy mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        AssetAccessPolicy mode = this.mode;
        for (Map.Entry<WebView, WebViewTracker> entry : WebViewRegistry.trackers.entrySet()) {
            entry.getValue().eventTracker.applyAccessMode(mode);
        }
        return Unit.INSTANCE;
    }
}
