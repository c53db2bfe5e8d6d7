/*
 * Action carrying one selected index int, stored as given with no bounds check.
 */
package app.events4;

import org.rekotlin.Action;

public final class SelectedIndexData implements Action {

    private final int selectedIndex;

    public SelectedIndexData(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
}
