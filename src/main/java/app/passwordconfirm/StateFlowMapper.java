/*
 * Converts the store's AppEvent subscription into a ConsentState one: StateSelector picks each
 * event's loading state and StateEquality suppresses consecutive equal values, so
 * PasswordConfirmObserver sees only changes.
 */
package app.passwordconfirm;

import org.rekotlin.Subscription;

import app.appstate.AppEvent;

import app.state.ConsentState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateFlowMapper extends Lambda<Subscription<ConsentState>> implements Function1<Subscription<AppEvent>, Subscription<ConsentState>> {
    public static final StateFlowMapper instance = new StateFlowMapper();

    StateFlowMapper() {
        super(1);
    }

    @Override
    public final Subscription<ConsentState> invoke(Subscription<AppEvent> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(StateSelector.instance).skipRepeats(StateEquality.instance);
    }
}
