package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the forgot-password form: valid, the last label, complete.
 */
@Data
@AllArgsConstructor
public final class ProgressState {
    private boolean valid;
    private String label;
    private boolean complete;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public ProgressState(boolean valid, String label, boolean complete, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : valid, (mask & 2) != 0 ? null : label, (mask & 4) != 0 ? false : complete);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static ProgressState copy$default(ProgressState state, boolean valid, String label, boolean complete, int mask, Object marker) {
        return new ProgressState((mask & 1) != 0 ? state.valid : valid, (mask & 2) != 0 ? state.label : label, (mask & 4) != 0 ? state.complete : complete);
    }
}
