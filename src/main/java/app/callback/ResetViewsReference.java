/*
 * Wraps a receiver as a no-argument function that runs finishSetup on it. The receiver must be a
 * CountrySelectionSheet, or the cast in callResetAllViews throws ClassCastException.
 */
package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ResetViewsReference extends Lambda<Unit> implements Function0<Unit> {
    private final Object receiver;

    ResetViewsReference(Object obj) {
        super(0);
        this.receiver = obj;
    }

    @Override
    public Unit invoke() {
        callResetAllViews();
        return Unit.INSTANCE;
    }

    public final void callResetAllViews() {
        CountrySelectionSheet.finishSetupStatic((CountrySelectionSheet) receiver);
    }
}
