/*
 * Runs the add-trip form: it picks the reference field (booking reference or ticket number) from
 * the mode and the remote "defaultTripSearch" value, validates the entries, and passes them to the
 * requestParams callback. The show*Form methods set searchType and the accepted lengths in
 * validLengths, which every later check reads. Each text change re-runs the full validation to
 * enable or disable the submit button, and losing focus refreshes a field's state. Submit either
 * saves the last name and calls requestParams with search type, reference and name, or shows
 * errors on the failing fields. init must run before any listeners or button wiring exist.
 */
package trip.add;

import app.valvofen.view.ValvoFenView;
import com.dalrotia.mdp.solraren.SolraRenManager;
import app.errors.ErrorObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import preferences.AppPreferences;
import strings.RemoteConfig;
import app.text.StringUtilsKt;

import static strings.RemoteConfig.appStrings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.uiKitCommon.textinput.BookingRefTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.CustomTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.LastNameTextInput;
import com.dalrotia.mdp.uiKitCommon.textinput.TicketNumberTextInput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AddTripPresenter {
    private final BookingRefTextInput bookingRefInput;
    private WeakReference<Context> contextRef;
    private WeakReference<Fragment> fragmentRef;
    private final ValvoFenView listener;
    private final LastNameTextInput lastNameInput;
    private final int maxNameLength;
    private final int minNameLength;
    private final int mode;
    /**
     * Called with three values: the search type, the reference (a formatted ticket number or a
     * booking ref), and the last name.
     */
    private final Function3<String, String, String, Unit> requestParams;
    private final TicketNumberTextInput ticketNumberInput;
    /**
     * Lengths a reference must match exactly. It starts as [6] for booking references, and
     * showTicketForm replaces it with the ticket length.
     */
    private ArrayList<Integer> validLengths;
    private String searchType = "BOOKINGREF";
    /**
     * Field initialisers run before the constructor body, so the constructor reads expectedLength
     * as 6 when it builds validLengths.
     */
    private int expectedLength = 6;

    public AddTripPresenter(Context context, Fragment fragment, int mode, ValvoFenView addTripInterface, Function3<? super String, ? super String, ? super String, Unit> requestParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(addTripInterface, "addTripInterface");
        Intrinsics.checkNotNullParameter(requestParams, "requestParams");
        this.mode = mode;
        this.listener = addTripInterface;
        // Narrows the callback's contravariant type to the exact type so it can be stored and
        // invoked with strings.
        this.requestParams = (Function3<String, String, String, Unit>) requestParams;
        this.validLengths = CollectionsKt.arrayListOf(Integer.valueOf(this.expectedLength));
        this.minNameLength = 2;
        this.maxNameLength = 40;
        this.contextRef = new WeakReference<>(context);
        this.fragmentRef = new WeakReference<>(fragment);
        // The three inputs are captured once here; the validation and focus code use these cached
        // references.
        this.bookingRefInput = addTripInterface.getBookingRefInput();
        this.ticketNumberInput = addTripInterface.getTicketNumberInput();
        this.lastNameInput = addTripInterface.getLastNameInput();
    }

    public void init() {
        setUp();
    }

    public void setUp() {
        // Must run first: it sets searchType and validLengths and wires the reference field before
        // the last-name field and button rely on them.
        setupDefaultForm();
        setupLastNameInput();
        setupAddButton();
        SolraRenManager.INSTANCE.trackInput(this.lastNameInput.getTextInputEditText());
    }

    public void setupAddButton() {
        final ValvoFenView valvoFenView = this.listener;
        valvoFenView.getSubmitButton().setText(appStrings.getString("tx_merciapps_add_trip"));
        valvoFenView.getSubmitButton().setOnClickListener(view -> onSubmitClicked(valvoFenView, this, view));
    }

    private static void onSubmitClicked(ValvoFenView this_apply, AddTripPresenter this$0, View view) {
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // String.valueOf turns a null text into the string "null", so the validators always
        // receive a non-null value.
        String bookingRef = String.valueOf(this_apply.getBookingRefInput().getTextInputEditText().getText());
        String ticketNumber = String.valueOf(this_apply.getTicketNumberInput().getTextInputEditText().getText());
        String lastName = String.valueOf(this_apply.getLastNameInput().getTextInputEditText().getText());
        if (this$0.validateInputs(bookingRef, ticketNumber, lastName)) {
            // The last name is saved only after validation passes; apply writes in the background
            // and does not block the click.
            SharedPreferences.Editor edit = AppPreferences.Companion.getPrefs().edit();
            edit.putString("ADD_TRIP_LAST_NAME", lastName);
            edit.apply();
            // Separate the first three characters of the ticket number with a dash
            if (ticketNumber.length() > 3) {
                String prefix = ticketNumber.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String…ing(startIndex, endIndex)");
                String suffix = ticketNumber.substring(3);
                Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
                ticketNumber = prefix + "-" + suffix;
            }
            // The reference sent is the ticket number for any search type other than "BOOKINGREF",
            // and the booking ref otherwise.
            this$0.requestParams.invoke(this$0.searchType, !Intrinsics.areEqual(this$0.searchType, "BOOKINGREF") ? ticketNumber : bookingRef, lastName);
            return;
        }
        // Reached only when validation fails; it puts error messages on the offending fields.
        this$0.validateFields(bookingRef, ticketNumber, lastName);
    }

    public void setupLastNameInput() {
        LastNameTextInput lastNameInput = this.listener.getLastNameInput();
        lastNameInput.setFieldHint(appStrings.getString("tx_merci_text_home_lastname"));
        // The last-name field gets the same focus and text handlers as the reference fields, so
        // editing it also re-checks the submit button.
        lastNameInput.setLastNameListeners(new AddTripFocusListener(), new AddTripTextWatcher(lastNameInput));
    }

    public void showBookingRefForm() {
        // 8 is View.GONE, so the hidden field takes no layout space.
        this.listener.getTicketNumberInput().setVisibility(8);
        BookingRefTextInput bookingRefInput = this.listener.getBookingRefInput();
        bookingRefInput.setFieldHint(appStrings.getString("tx_merci_checkin_bookingref"));
        bookingRefInput.setBookingRefListeners(new AddTripFocusListener(), new AddTripTextWatcher(bookingRefInput));
        // validLengths is left unchanged here, so it keeps the constructor's [6] when this is the
        // form shown by setupDefaultForm.
        this.searchType = "BOOKINGREF";
    }

    public void showTicketForm() {
        this.listener.getBookingRefInput().setVisibility(8);
        RemoteConfig.AppStringsAccessor appStringsAccessor = appStrings;
        // The configured ticket length has a floor of 13. For example, a setting of 10 gives 13,
        // and a setting of 14 gives 14.
        int coerceAtLeast = RangesKt.coerceAtLeast(StringUtilsKt.parseIntOrZero(appStringsAccessor.getConfigValue("eTicketLength")), 13);
        TicketNumberTextInput ticketNumberInput = this.listener.getTicketNumberInput();
        ticketNumberInput.setFieldHint(appStringsAccessor.getString("tx_merci_text_ticketnumber"));
        ticketNumberInput.setTicketNumberListeners(new AddTripFocusListener(), new AddTripTextWatcher(ticketNumberInput));
        this.expectedLength = coerceAtLeast;
        // Only this one exact length is accepted for a ticket number.
        this.validLengths = CollectionsKt.arrayListOf(Integer.valueOf(coerceAtLeast));
        this.searchType = "TICKET";
    }

    // Mode 0 shows the configured default search type first, mode 1 the other one
    public void setupDefaultForm() {
        // Modes other than 0 and 1 show neither form, leaving searchType "BOOKINGREF" and lengths
        // [6].
        int currentMode = this.mode;
        if (currentMode == 0) {
            if (Intrinsics.areEqual(appStrings.getConfigValue("defaultTripSearch"), "TICKET")) {
                showTicketForm();
                return;
            } else {
                showBookingRefForm();
                return;
            }
        }
        if (currentMode != 1) {
            return;
        }
        if (Intrinsics.areEqual(appStrings.getConfigValue("defaultTripSearch"), "TICKET")) {
            showBookingRefForm();
        } else {
            showTicketForm();
        }
    }

    private final void validateFields(String bookingRef, String ticketNumber, String lastName) {
        String currentSearchType = this.searchType;
        // Only the field that matches the active search type gets an error.
        if (Intrinsics.areEqual(currentSearchType, "BOOKINGREF")) {
            validateBookingRef(bookingRef);
        } else if (Intrinsics.areEqual(currentSearchType, "TICKET")) {
            validateTicketNumber(ticketNumber);
        }
        // A valid last name is skipped here, so any error already shown on it is not cleared by
        // this path.
        if (isValidLastName(lastName)) {
            return;
        }
        validateLastName(lastName);
    }

    public boolean isValidReference(String bookingRef, String ticketNumber) {
        boolean isValidLength;
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(ticketNumber, "ticketNumber");
        String currentSearchType = this.searchType;
        if (Intrinsics.areEqual(currentSearchType, "BOOKINGREF")) {
            // Booking references are checked only for length, not for which characters they
            // contain.
            isValidLength = isValidLength(this.validLengths, bookingRef);
        } else if (!Intrinsics.areEqual(currentSearchType, "TICKET")) {
            // An unknown search type always fails, which keeps the submit button disabled.
            return false;
        } else {
            isValidLength = isValidLength(this.validLengths, ticketNumber);
        }
        return isValidLength;
    }

    public boolean isValidLastName(String lastNameText) {
        Intrinsics.checkNotNullParameter(lastNameText, "lastNameText");
        // Matches any character outside letters a to z and A to Z, apostrophe, period, comma,
        // hyphen and space. So "O'Neil" passes, while "Anne2" or a name with an accented letter
        // fails.
        Pattern pattern = Pattern.compile("[^a-zA-Z'\\.\\,\\'\\- ]");
        // Valid lengths run from 2 to 40 characters inclusive.
        return lastNameText.length() != 0 && lastNameText.length() >= this.minNameLength && lastNameText.length() <= this.maxNameLength && !pattern.matcher(lastNameText).find();
    }

    public void validateLastName(String lastNameText) {
        Intrinsics.checkNotNullParameter(lastNameText, "lastNameText");
        Pattern pattern = Pattern.compile("[^a-zA-Z'\\.\\,\\'\\- ]");
        ValvoFenView valvoFenView = this.listener;
        // The branches follow the same order as isValidLastName, so only the first rule broken is
        // reported.
        if (lastNameText.length() == 0) {
            CustomTextInput lastNameInput = valvoFenView.getLastNameInput();
            ErrorObject error = appStrings.getError("2130018");
            lastNameInput.setError(String.valueOf(error == null ? null : error.getLocalizedMessage()));
        } else if (lastNameText.length() < this.minNameLength) {
            valvoFenView.getLastNameInput().setError(appStrings.getString("tx_ssci_idc_name_more_than_two_char"));
        } else if (lastNameText.length() > this.maxNameLength) {
            valvoFenView.getLastNameInput().setError(appStrings.getString("tx_ssci_idc_name_less_forty_char"));
        } else if (pattern.matcher(lastNameText).find()) {
            valvoFenView.getLastNameInput().setError(appStrings.getString("tx_ssci_idc_name_no_spl"));
        } else {
            // Clears the error when every rule passes, since this method can also be reached for a
            // valid name.
            valvoFenView.getLastNameInput().clearError();
        }
    }

    private final void validateBookingRef(String bookingRef) {
        if (!isValidLength(this.validLengths, bookingRef)) {
            ErrorObject error = appStrings.getError("2130017");
            this.bookingRefInput.setError(String.valueOf(error == null ? null : error.getLocalizedMessage()));
            return;
        }
        this.bookingRefInput.clearError();
    }

    private final void validateTicketNumber(String ticketNumber) {
        if (!isValidLength(this.validLengths, ticketNumber)) {
            this.ticketNumberInput.setError(appStrings.getString("tx_checkin_eticket_no_required"));
        } else {
            this.ticketNumberInput.clearError();
        }
    }

    private final boolean isValidLength(List<Integer> lengths, String value) {
        // A value is valid only if its length is one of the listed lengths. For example, with
        // [13], a 12-character ticket number fails.
        return lengths.contains(Integer.valueOf(value.length()));
    }

    private final boolean validateInputs(String bookingRef, String ticketNumber, String lastName) {
        return isValidReference(bookingRef, ticketNumber) && isValidLastName(lastName);
    }

    public final class AddTripTextWatcher implements TextWatcher {

        private final View view;

        public AddTripTextWatcher(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable s) {
            Intrinsics.checkNotNullParameter(s, "s");
            // Field state is refreshed only for non-blank text, but the submit-button check below
            // runs on every change, including when the field is cleared.
            if (!StringsKt.isBlank(s)) {
                View view = this.view;
                CustomTextInput customTextInput = view instanceof CustomTextInput ? (CustomTextInput) view : null;
                if (customTextInput != null) {
                    customTextInput.updateFieldState();
                }
            }
            // Reads all three fields, including the hidden one; isValidReference uses only the
            // field that matches searchType, so the hidden field's text has no effect.
            AddTripPresenter.this.listener.getSubmitButton().setEnabled(AddTripPresenter.this.validateInputs(String.valueOf(AddTripPresenter.this.listener.getBookingRefInput().getTextInputEditText().getText()), String.valueOf(AddTripPresenter.this.listener.getTicketNumberInput().getTextInputEditText().getText()), String.valueOf(AddTripPresenter.this.listener.getLastNameInput().getTextInputEditText().getText())));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public final class AddTripFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Acts only when a field loses focus, so errors do not appear while the user is still
            // typing.
            if (hasFocus) {
                return;
            }
            // Compares against the inner edit-text views of the cached inputs, because those are
            // the views that receive focus.
            if (Intrinsics.areEqual(view, AddTripPresenter.this.bookingRefInput.getTextInputEditText())) {
                AddTripPresenter.this.bookingRefInput.updateFieldState();
            } else if (Intrinsics.areEqual(view, AddTripPresenter.this.ticketNumberInput.getTextInputEditText())) {
                AddTripPresenter.this.ticketNumberInput.updateFieldState();
            } else if (Intrinsics.areEqual(view, AddTripPresenter.this.lastNameInput.getTextInputEditText())) {
                AddTripPresenter.this.lastNameInput.updateFieldState();
            }
        }
    }
}
