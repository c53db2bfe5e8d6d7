/*
 * Projects an AppEvent onto its loading state, the ConsentState that PasswordConfirmObserver
 * receives; a null AppEvent fails the parameter check instead of yielding null.
 */
package app.passwordconfirm;

import app.appstate.AppEvent;

import app.state.ConsentState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateSelector extends Lambda<ConsentState> implements Function1<AppEvent, ConsentState> {
    public static final StateSelector instance = new StateSelector();

    StateSelector() {
        super(1);
    }

    @Override
    public final ConsentState invoke(AppEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getLoadingState();
    }
}
