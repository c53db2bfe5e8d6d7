package app.webview2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton state that runs callbacks as soon as they are given.
 */
public final class DefaultState extends CsqState {
    public static final DefaultState INSTANCE = new DefaultState();

    private DefaultState() {
        super(null);
    }

    /**
     * Invokes the callback synchronously on the caller's thread and returns this same state, so
     * the state does not change.
     */
    public CsqState runCallback(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke();
        return this;
    }
}
