package app.events4;

import store.Action;

import yg.t_2;

/**
 * A selected string with an int position; the position is stored without any range check.
 */
public final class SelectedDataWithPosition implements Action {

    private final String selectedData;

    private final int position;

    public SelectedDataWithPosition(String str, int position) {
        t_2.f(str, "selectedData");
        this.selectedData = str;
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
