/*
 * Immutable action carrying one boolean flag; for this primitive boolean field Lombok names the
 * getter isEnabled.
 */
package app.events4;

import org.rekotlin.Action;
import lombok.Getter;

/**
 * Carries an enabled flag
 */
@Getter
public final class ToggleEvent implements Action {
    private final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
