package app.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs UI work on the main thread. */
public final class AsyncUtils {
    private AsyncUtils() {
    }

    /** Runs action with context at once when called on the main thread, else posts it there. */
    public static void runOnUiThread(Context context, Function1<? super Context, Unit> action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke(context);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> action.invoke(context));
        }
    }
}
