/*
 * Null-aware equality for two ConsentState values, used by StateFlowMapper's skipRepeats so an
 * update equal to the previous one, or null after null, is not delivered.
 */
package app.passwordconfirm;

import app.state.ConsentState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateEquality extends Lambda<Boolean> implements Function2<ConsentState, ConsentState, Boolean> {
    public static final StateEquality instance = new StateEquality();

    StateEquality() {
        super(2);
    }

    @Override
    public final Boolean invoke(ConsentState first, ConsentState second) {
        return first != null ? Intrinsics.areEqual(first, second) : second == null;
    }
}
