/*
 * Equality test used by skipRepeats to drop unchanged visibility states.
 */
package visibility.observer;

import app.states.VisibilityState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VisibilityStateEquals extends Lambda<Boolean> implements Function2<VisibilityState, VisibilityState, Boolean> {
    public static final VisibilityStateEquals INSTANCE = new VisibilityStateEquals();

    VisibilityStateEquals() {
        super(2);
    }

    @Override
    public final Boolean invoke(VisibilityState previous, VisibilityState current) {
        // Compares with equals, and two nulls count as equal. So null then null gives true
        // (skipped), while null then a state gives false (delivered).
        return previous != null ? Boolean.valueOf(Intrinsics.areEqual(previous, current)) : current == null;
    }
}
