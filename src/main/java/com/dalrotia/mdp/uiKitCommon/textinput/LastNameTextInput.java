/*
 * A text field that tells the keyboard it holds a person's name.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** The last-name field. */
public class LastNameTextInput extends CustomTextInput {
    public LastNameTextInput(Context context) {
        this(context, null);
    }

    public LastNameTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flags are combined with OR, and the result replaces the plain text type that
        // CustomTextInput set just before.
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
    }
}
