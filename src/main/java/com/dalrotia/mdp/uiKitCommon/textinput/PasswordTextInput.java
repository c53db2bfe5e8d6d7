/*
 * Extends TextInput directly, not CustomTextInput, and makes the edit text a masked password
 * entry.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** The password field: the text is hidden. */
public class PasswordTextInput extends TextInput {
    public PasswordTextInput(Context context) {
        this(context, null);
    }

    public PasswordTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation belongs to the text class, so the two are OR-ed together to make
        // the edit text mask its characters.
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
