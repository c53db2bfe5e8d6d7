/*
 * Immutable action carrying the selected data as a single string, set at construction and returned
 * unchanged by getSelectedData.
 */
package app.events4;

import org.rekotlin.Action;

/**
 * Carries the selected data
 */
public final class SelectedDataEvent implements Action {
    private final String selectedData;

    public SelectedDataEvent(String selectedData) {
        this.selectedData = selectedData;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
