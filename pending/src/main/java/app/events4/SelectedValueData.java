package app.events4;

import store.Action;

import yg.t_2;

/**
 * Carries one selected string, stored as passed and never replaced.
 */
public final class SelectedValueData implements Action {

    private final String selectedData;

    public SelectedValueData(String str) {
        t_2.f(str, "selectedData");
        this.selectedData = str;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
