/*
 * Provides one shared two-argument function that tells whether two toggle states are equal;
 * StatusFlowMapper uses it to drop repeated states.
 */
package app.status;

import app.states.ToggleState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class StatusEquality extends Lambda<Boolean> implements Function2<ToggleState, ToggleState, Boolean> {
    public static final StatusEquality INSTANCE = new StatusEquality();

    StatusEquality() {
        super(2);
    }

    @Override
    public final Boolean invoke(ToggleState toggleState, ToggleState toggleState2) {
        // Null-safe: two nulls are equal and a null never equals a non-null; otherwise
        // ToggleState.equals decides.
        return Boolean.valueOf(toggleState != null ? toggleState.equals(toggleState2) : toggleState2 == null);
    }
}
