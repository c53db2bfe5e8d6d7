package app.webview;

import android.webkit.WebView;

/**
 * Computes WebView identifiers.
 */
public interface WebViewIdProvider {
    /**
     * Computes an identifier for the given WebView.
     *
     * @param webView the WebView for which an identifier is computed.
     * @return the identifier.
     */
    long computeWebViewId(WebView webView);
}
