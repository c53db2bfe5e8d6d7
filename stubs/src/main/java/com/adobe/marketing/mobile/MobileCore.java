// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile, whose 2.x
// release is served by no registry here): the core: it keeps the application, the configured app id,
// the log level, the registered extensions, the push identifier and whether a lifecycle runs.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobileCore {
    private static Application application;
    private static String appId;
    private static String pushIdentifier;
    private static LoggingMode logLevel = LoggingMode.ERROR;
    private static final List<Class<? extends Extension>> extensions = new ArrayList<>();
    private static boolean lifecycleRunning;

    private MobileCore() {
    }

    public static void setApplication(Application app) { application = app; }

    public static Application getApplication() { return application; }

    public static void setLogLevel(LoggingMode mode) { logLevel = mode; }

    public static void configureWithAppID(String id) { appId = id; }

    public static void setPushIdentifier(String token) { pushIdentifier = token; }

    public static String getPushIdentifier() { return pushIdentifier; }

    public static void registerExtensions(List<Class<? extends Extension>> list, AdobeCallback<?> completion) {
        extensions.addAll(list);
        if (completion != null) completion.call(null);
    }

    public static void lifecycleStart(Map<String, String> additionalContextData) { lifecycleRunning = true; }

    public static void lifecyclePause() { lifecycleRunning = false; }
}
