package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test double of the WebView APK's support-library glue (the class androidx.webkit looks up in the
 * WebView's class loader): it offers the web-message-listener feature and records the listeners
 * added to a WebView, as "name origin,origin".
 */
public final class SupportLibReflectionUtil {
    public static final List<String> addedListeners = new ArrayList<>();

    private SupportLibReflectionUtil() {
    }

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler webView = (proxy, method, args) -> {
            if (method.getName().equals("addWebMessageListener")) {
                addedListeners.add(args[0] + " " + String.join(",", Arrays.asList((String[]) args[1])));
            }
            return null;
        };
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures":
                    return new String[] {"WEB_MESSAGE_LISTENER"};
                case "createWebView":
                    return webView;
                default:
                    return null;
            }
        };
    }
}
