/*
 * Gives each WebView a long identifier by passing it to the identityHash of an InstanceIdMap that
 * this provider creates and keeps.
 */
package app.webview;

import android.webkit.WebView;
import app.core.InstanceIdMap;

public final class SystemWebViewIdProvider implements WebViewIdProvider {
    public final InstanceIdMap idCalculator;

    public SystemWebViewIdProvider() {
        idCalculator = new InstanceIdMap();
    }

    @Override
    public final long computeWebViewId(WebView webView) {
        return idCalculator.identityHash(webView);
    }
}
