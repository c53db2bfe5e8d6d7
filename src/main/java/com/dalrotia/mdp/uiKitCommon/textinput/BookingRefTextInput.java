package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.util.AttributeSet;

/** The booking reference field: six letters or digits, in capitals. */
public class BookingRefTextInput extends CustomTextInput {
    public BookingRefTextInput(Context context) {
        this(context, null);
    }

    public BookingRefTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
    }

    public void setBookingRefListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        setListeners(focusListener, watcher);
    }

    /** A booking reference is six letters or digits. */
    public boolean hasInvalidBookingRef() {
        return !getTrimmerEnteredText().matches("[A-Z0-9]{6}");
    }
}
