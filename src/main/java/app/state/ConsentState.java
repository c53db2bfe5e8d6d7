package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice of the password confirmation: loading, the last text, dismissed.
 */
@Data
@AllArgsConstructor
public final class ConsentState {
    private boolean loading;
    private String text;
    private boolean dismissed;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public ConsentState(boolean loading, String text, boolean dismissed, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : loading, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? false : dismissed);
    }

    /** A set bit i of mask keeps field i of state instead of the argument. */
    public static ConsentState copy$default(ConsentState state, boolean loading, String text, boolean dismissed, int mask, Object marker) {
        return new ConsentState((mask & 1) != 0 ? state.loading : loading, (mask & 2) != 0 ? state.text : text, (mask & 4) != 0 ? state.dismissed : dismissed);
    }
}
