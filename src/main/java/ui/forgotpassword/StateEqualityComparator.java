/*
 * Decides whether two progress states count as the same for skipRepeats. Two nulls match, a null
 * and a non-null differ, and otherwise ProgressState equality decides. The 2 passed to Lambda is
 * its arity.
 */
package ui.forgotpassword;

import app.state.ProgressState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StateEqualityComparator extends Lambda<Boolean> implements Function2<ProgressState, ProgressState, Boolean> {

    public static final StateEqualityComparator instance = new StateEqualityComparator();

    StateEqualityComparator() {
        super(2);
    }

    @Override
    public final Boolean invoke(ProgressState
                                        x, ProgressState y) {
        return ((x != null) ? Intrinsics.areEqual(x, y) : (y == null));
    }
}
