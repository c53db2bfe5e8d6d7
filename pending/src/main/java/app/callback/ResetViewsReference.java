package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to resetAllViews. It is passed to AppDataRequest.load, and invoking it runs
 * finishSetup on the bound sheet.
 */
final class ResetViewsReference extends FunctionReferenceImpl implements Function0<Unit> {
    ResetViewsReference(Object obj) {
        super(0, obj, CountrySelectionSheet.class, "resetAllViews", "resetAllViews()V", 0);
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
