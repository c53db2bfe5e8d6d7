/*
 * Action carrying one checked flag, fixed at construction and read through isChecked.
 */
package app.events4;

import org.rekotlin.Action;

public final class ToggleData implements Action {

    private final boolean checked;

    public ToggleData(boolean checked) {
        this.checked = checked;
    }

    public final boolean isChecked() {
        return checked;
    }
}
