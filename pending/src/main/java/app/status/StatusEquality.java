package app.status;

import app.states.ToggleState;

import xg.Function2;

import yg.Lambda;

final class StatusEquality extends Lambda<Boolean> implements Function2<ToggleState, ToggleState, Boolean> {
    public static final StatusEquality INSTANCE = new StatusEquality();

    StatusEquality() {
        super(2);
    }

    @Override
    public final Boolean o(ToggleState toggleState, ToggleState toggleState2) {
        // Two nulls compare equal; otherwise ToggleState.equals decides, so a non-null state never
        // equals null.
        return Boolean.valueOf(toggleState != null ? toggleState.equals(toggleState2) : toggleState2 == null);
    }
}
