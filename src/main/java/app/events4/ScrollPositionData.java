/*
 * Action carrying one int scroll position, stored as given with no range check.
 */
package app.events4;

import org.rekotlin.Action;

public final class ScrollPositionData implements Action {

    private final int scrollPosition;

    public ScrollPositionData(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public final int getScrollPosition() {
        return scrollPosition;
    }
}
