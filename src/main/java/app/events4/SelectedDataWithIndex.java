/*
 * Action pairing a selected data string with an int index. Only the string is null-checked; the
 * index is stored with no bounds check, so negatives pass through.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDataWithIndex implements Action {

    private final String selectedData;

    private final int index;

    public SelectedDataWithIndex(String selectedData, int index) {
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");
        this.selectedData = selectedData;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
