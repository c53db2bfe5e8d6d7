/*
 * Action carrying a list of CustomButton items. The list is null-checked and its reference kept,
 * so its order and contents are whatever the sender built.
 */
package app.events4;

import org.rekotlin.Action;
import model.button.CustomButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CustomButtonsData implements Action {

    private final List<CustomButton> customButtons;

    public CustomButtonsData(List<CustomButton> customButtons) {
        Intrinsics.checkNotNullParameter(customButtons, "customButtons");
        this.customButtons = customButtons;
    }

    public final List<CustomButton> getCustomButtons() {
        return customButtons;
    }
}
