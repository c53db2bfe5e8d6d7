package app.states;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: whether the status is active, and its error message.
 */
@Data
@AllArgsConstructor
public final class ToggleState {
    private boolean active;
    private String message;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public ToggleState(boolean active, String message, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : active, (mask & 2) != 0 ? null : message);
    }

    public ToggleState copy(boolean active, String message) {
        return new ToggleState(active, message);
    }
}
