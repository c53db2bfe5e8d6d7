/*
 * Action pairing a selected data string with an int position. Only the string is null-checked
 * before storing; the position is kept as given, so negative values are not rejected.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedItemData implements Action {

    private final String selectedData;

    private final int position;

    public SelectedItemData(String selectedData, int position) {
        Intrinsics.checkNotNullParameter(selectedData, "selectedData");
        this.selectedData = selectedData;
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
