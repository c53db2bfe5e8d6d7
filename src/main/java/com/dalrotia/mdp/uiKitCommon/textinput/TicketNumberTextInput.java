/*
 * A numeric field capped at 13 characters, with a check that it holds exactly 13 digits.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.util.AttributeSet;

/** The ticket number field: thirteen digits. */
public class TicketNumberTextInput extends CustomTextInput {
    public TicketNumberTextInput(Context context) {
        this(context, null);
    }

    public TicketNumberTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces the filter array. The cap stops typing past 13 characters but does
        // not stop shorter entries.
        getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    public void setTicketNumberListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        setListeners(focusListener, watcher);
    }

    /** An e-ticket number is 13 digits. */
    public boolean hasInvalidTicketNumber() {
        // The check runs on trimmed text: "123456789012" (12 digits) fails, and any 13 digits
        // pass.
        return !getTrimmerEnteredText().matches("[0-9]{13}");
    }
}
