/*
 * Action carrying one visibility flag, fixed at construction and read through isVisible.
 */
package app.events4;

import org.rekotlin.Action;

public final class VisibilityState implements Action {

    private final boolean visible;

    public VisibilityState(boolean visible) {
        this.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }
}
