/*
 * Action carrying one selected data string; null is rejected at construction, while an empty
 * string is accepted.
 */
package app.events4;

import org.rekotlin.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedDataHolder implements Action {

    private final String selectedData;

    public SelectedDataHolder(String str) {
        Intrinsics.checkNotNullParameter(str, "selectedData");
        this.selectedData = str;
    }

    public final String getSelectedData() {
        return selectedData;
    }
}
