/*
 * Action exposing one boolean toggled value through its getter.
 */
package app.events4;

import org.rekotlin.Action;

public final class ToggleStateHolder implements Action {

    private boolean toggled;

    public final boolean isToggled() {
        return toggled;
    }
}
