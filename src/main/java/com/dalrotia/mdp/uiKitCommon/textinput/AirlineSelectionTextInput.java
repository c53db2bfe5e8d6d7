package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

/** The airline field: a choice from a list, so it opens the list instead of a keyboard. */
public class AirlineSelectionTextInput extends TextInput {
    public AirlineSelectionTextInput(Context context) {
        this(context, null);
    }

    public AirlineSelectionTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setFocusable(false);
    }
}
