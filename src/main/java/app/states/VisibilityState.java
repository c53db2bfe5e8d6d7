package app.states;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: whether the view is visible.
 */
@Data
@AllArgsConstructor
public final class VisibilityState {
    private boolean visible;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public VisibilityState(boolean visible, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : visible);
    }

    public VisibilityState copy(boolean visible) {
        return new VisibilityState(visible);
    }
}
