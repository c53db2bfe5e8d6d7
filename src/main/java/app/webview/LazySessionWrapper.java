package app.webview;

import app.bridge.MessageHandler;
import app.bridge.WebViewApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps the tracker's WebView API in a message handler, or yields null when there is none.
 */
public final class LazySessionWrapper extends Lambda implements Function0 {
    public final WebViewTracker owner;

    public LazySessionWrapper(WebViewTracker owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        WebViewApi webViewApi = owner.webViewApi;
        return webViewApi != null ? new MessageHandler(webViewApi) : null;
    }
}
