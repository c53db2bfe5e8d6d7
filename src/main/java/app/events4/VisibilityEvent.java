/*
 * Immutable action carrying one visibility flag; the getter is written by hand as getVisible
 * rather than isVisible.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Carries a visibility flag
 */
public final class VisibilityEvent implements Action {
    private final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return visible;
    }
}
