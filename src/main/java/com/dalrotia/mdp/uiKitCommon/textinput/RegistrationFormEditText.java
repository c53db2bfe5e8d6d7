package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

/** A field of the registration form. */
public class RegistrationFormEditText extends TextInput {
    public RegistrationFormEditText(Context context) {
        this(context, null);
    }

    public RegistrationFormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void refreshInputState() {
        updateFieldState();
    }
}
