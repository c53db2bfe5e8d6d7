package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** The flight number field: digits. */
public class FlightNumberTextInput extends TextInput {
    public FlightNumberTextInput(Context context) {
        this(context, null);
    }

    public FlightNumberTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
