/*
 * Sets a plain text input type after the TextInput setup. Subclasses that set their own input type
 * after calling super replace it.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** A free text field. */
public class CustomTextInput extends TextInput {
    public CustomTextInput(Context context) {
        this(context, null);
    }

    public CustomTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }
}
