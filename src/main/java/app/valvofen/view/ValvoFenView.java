package app.valvofen.view;

import android.widget.Button;

import com.dalrotia.mdp.uiKitCommon.textinput.BookingRefTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.LastNameTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.TicketNumberTextInput;

/**
 * Interface defining the view components for the ValvoFen screen.
 * Provides methods for binding input fields and submit button.
 */
public interface ValvoFenView {
    /**
     * Each getter pairs with a setter. The implementing view holds the submit button and the last
     * name, ticket number and booking reference inputs.
     */
    Button getSubmitButton();

    LastNameTextInput getLastNameInput();

    TicketNumberTextInput getTicketNumberInput();

    BookingRefTextInput getBookingRefInput();

    void setSubmitButton(Button button);

    void setLastNameInput(LastNameTextInput editText);

    void setTicketNumberInput(TicketNumberTextInput editText);

    void setBookingRefInput(BookingRefTextInput editText);
}
