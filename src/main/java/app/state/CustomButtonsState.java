package app.state;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import lombok.AllArgsConstructor;
import lombok.Data;
import model.button.CustomButton;

/**
 * Store slice: the custom buttons of the home page.
 */
@Data
@AllArgsConstructor
public final class CustomButtonsState {
    private List<CustomButton> customButtons;

    /** A set bit i of mask gives field i its default instead of the argument. */
    public CustomButtonsState(List<CustomButton> customButtons, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : customButtons);
    }

    public CustomButtonsState withCustomButtons(List<CustomButton> customButtons) {
        return new CustomButtonsState(customButtons);
    }
}
