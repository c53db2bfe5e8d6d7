// Stand-in for the consent SDK core's logger (outside code no registry serves): levels as android.util.Log's.
package com.lansano.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void log(String tag, int level, String message) {
        Log.println(level < Log.VERBOSE || level > Log.ASSERT ? Log.DEBUG : level, tag, String.valueOf(message));
    }

    public static void a(String tag, int level, String message) {
        log(tag, level, message);
    }
}
