/*
 * Registers a web message listener on a WebView through the androidx.webkit internal provider
 * layer. addWebMessageListener first checks the WEB_MESSAGE_LISTENER feature, then gets the glue
 * factory, creates the WebView's boundary interface, wraps it in a WebViewProviderAdapter and
 * forwards the name, rules and listener to it. Each call builds a fresh adapter, and no state is
 * kept between calls.
 */
package app.webmessage;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebViewProviderAdapter;
import androidx.webkit.internal.WebViewProviderFactory;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebMessaging {

    private static final Uri ANY_ORIGIN = Uri.parse("*");
    private static final Uri EMPTY_ORIGIN = Uri.parse("");

    public interface MessageListener {
        void onPostMessage(WebView view, Category category, Uri uri, boolean sourceOrigin, ReplyCallback callback);
    }

    public static void addWebMessageListener(WebView webview, String str, Set<String> allowedOriginRules, MessageListener messageListener) {
        // Only WebView-side support is checked here, so framework support alone is not enough; an
        // unsupported device gets the UnsupportedOperationException from WebViewFeatureInternal.
        if (!WebViewFeatureInternal.getFeature("WEB_MESSAGE_LISTENER").isSupportedByWebView()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        // The origin rules are copied from the Set into a String array for the adapter; an empty
        // set gives a zero-length array.
        createAdapter(webview).addWebMessageListener(str, allowedOriginRules.toArray(new String[0]), messageListener);
    }

    private static WebViewProviderBoundaryInterface getBoundary(WebView webView) {
        return getProviderFactory().createWebView(webView);
    }

    private static WebViewProviderFactory getProviderFactory() {
        return WebViewGlueCommunicator.getFactory();
    }

    private static WebViewProviderAdapter createAdapter(WebView webview) {
        return new WebViewProviderAdapter(getBoundary(webview));
    }
}
