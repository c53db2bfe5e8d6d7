// Stand-in for the Adobe Mobile SDK's internal logger (com.adobe.marketing.mobile:core, served by
// no registry): writes to the Android log under "extension/source".
package com.adobe.marketing.mobile.services;

public final class Log {
    private Log() {
    }

    public static void debug(String extension, String source, String format, Object... params) {
        android.util.Log.d(extension + "/" + source, params.length == 0 ? format : String.format(format, params));
    }
}
