package app.states;

import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Store slice: whether the user has consented (read by the Adobe initializer).
 */
@Data
@AllArgsConstructor
public final class Event2 {
    private boolean consented;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public Event2(boolean consented, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : consented);
    }

    public Event2 copy(boolean consented) {
        return new Event2(consented);
    }
}
