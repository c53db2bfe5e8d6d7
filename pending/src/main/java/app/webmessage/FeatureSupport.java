/*
 * Reports whether a named WebView feature is available, accepting support from either the Android
 * framework or the installed WebView provider.
 */
package app.webmessage;

import androidx.webkit.internal.WebViewFeatureInternal;

public class FeatureSupport {
    public static boolean isFeatureSupported(String feature) {
        WebViewFeatureInternal featureFlags = WebViewFeatureInternal.getFeature(feature);
        return featureFlags.isSupportedByFramework() || featureFlags.isSupportedByWebView();
    }
}
