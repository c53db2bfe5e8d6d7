package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The scroll watchers' debouncer: an action posted under a key runs once the key has been quiet
 * for the delay (a later post under the same key replaces the waiting one). Runs on the main thread.
 */
public final class StyleContext {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void debounce(Object key, long delayMs, Runnable action) {
        handler.removeCallbacksAndMessages(key);
        handler.postAtTime(action, key, android.os.SystemClock.uptimeMillis() + delayMs);
    }

    public void cancel(Object key) {
        handler.removeCallbacksAndMessages(key);
    }
}
