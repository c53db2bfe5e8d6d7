/*
 * Immutable action carrying a single int index, fixed at construction; no range check is made
 * here.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Action class
 */
public final class IndexEvent implements Action {
    private final int index;

    public IndexEvent(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
