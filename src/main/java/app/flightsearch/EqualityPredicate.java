/*
 * Tests two toggle states for equality without failing on null, for DistinctValueMapper's
 * skipRepeats. Two nulls count as equal, and a null never equals a non-null; otherwise
 * ToggleState.equals decides.
 */
package app.flightsearch;

import app.states.ToggleState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class EqualityPredicate extends Lambda<Boolean> implements Function2<ToggleState, ToggleState, Boolean> {

    public static final EqualityPredicate INSTANCE = new EqualityPredicate();

    EqualityPredicate() {
        super(2);
    }

    @Override
    public final Boolean invoke(ToggleState previous, ToggleState current) {
        return previous != null ? previous.equals(current) : current == null;
    }
}
