package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

/** A field filled by a picker: it takes focus and clicks but shows no keyboard. */
public class DisabledKeyboardTextInput extends TextInput {
    public DisabledKeyboardTextInput(Context context) {
        this(context, null);
    }

    public DisabledKeyboardTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setShowSoftInputOnFocus(false);
    }

    public void refreshState() {
        updateFieldState();
    }
}
