/*
 * Action pairing a selected data string with an int position. Only the string is null-checked; the
 * position is stored with no bounds check, so negatives pass through.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDataWithPosition implements Action {

    private final String selectedData;

    private final int position;

    public SelectedDataWithPosition(String str, int position) {
        Intrinsics.checkNotNullParameter(str, "selectedData");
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
