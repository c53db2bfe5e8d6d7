/*
 * Action carrying one boolean toggled value set at construction.
 */
package app.events4;

import org.rekotlin.Action;

public final class ToggleState implements Action {

    private final boolean toggled;

    public ToggleState(boolean toggled) {
        this.toggled = toggled;
    }
}
