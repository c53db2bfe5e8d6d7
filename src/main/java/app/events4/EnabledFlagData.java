/*
 * Action carrying one enabled flag, fixed at construction and read through isEnabled.
 */
package app.events4;

import org.rekotlin.Action;

public final class EnabledFlagData implements Action {

    private final boolean enabled;

    public EnabledFlagData(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
