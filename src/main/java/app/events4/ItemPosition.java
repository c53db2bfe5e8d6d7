/*
 * Action carrying one int position, stored as given with no bounds check.
 */
package app.events4;

import org.rekotlin.Action;

public final class ItemPosition implements Action {

    private final int position;

    public ItemPosition(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
