// Stand-in for Crashlytics' internal Logger (firebase-crashlytics, served by no registry): logcat
// under the tag "FirebaseCrashlytics".
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger instance = new Logger();

    public static Logger getLogger() {
        return instance;
    }

    public void d(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void w(String text) {
        Log.w("FirebaseCrashlytics", text);
    }
}
