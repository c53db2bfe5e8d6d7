/*
 * A number-only field with a flight number check. Its listeners go through TextInput.setListeners.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.text.TextWatcher;
import android.view.View;

/** The flight number field: digits. */
public class FlightNumberTextInput extends CustomTextInput {
    public FlightNumberTextInput(Context context) {
        this(context, null);
    }

    public FlightNumberTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces CustomTextInput's text type. No length filter is set, so longer entries
        // can be typed and are caught by hasInvalidFlightNumber.
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setFlightNumberListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        setListeners(focusListener, watcher);
    }

    /** A flight number is one to four digits. */
    public boolean hasInvalidFlightNumber() {
        // The check runs on trimmed text: "" and "12345" fail, and " 123 " passes as "123".
        return !getTrimmerEnteredText().matches("[0-9]{1,4}");
    }
}
