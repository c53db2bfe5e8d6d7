package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

/** A filled field that shows a value the user cannot edit. */
public class DisabledFilledTextInput extends TextInput {
    public DisabledFilledTextInput(Context context) {
        this(context, null);
    }

    public DisabledFilledTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setEnabled(false);
    }
}
