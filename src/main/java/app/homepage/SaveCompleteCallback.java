/*
 * Adapts a no-argument completion callback to the one-argument callback that EntryStore.saveEntry
 * takes, discarding the Long it receives.
 */
package app.homepage;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SaveCompleteCallback extends Lambda implements Function1 {
    final Function0<Unit> callback;

    SaveCompleteCallback(Function0<Unit> callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Long throws ClassCastException. Null reaches onSaved and is
        // ignored.
        onSaved((Long) obj);
        return Unit.INSTANCE;
    }

    public final void onSaved(Long l) {
        this.callback.invoke();
    }
}
