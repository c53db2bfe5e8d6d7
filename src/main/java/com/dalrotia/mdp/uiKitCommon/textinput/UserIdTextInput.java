/*
 * A text field for the member id, taken straight from TextInput.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/** The member id field. */
public class UserIdTextInput extends TextInput {
    public UserIdTextInput(Context context) {
        this(context, null);
    }

    public UserIdTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The no-suggestions flag asks the keyboard not to offer word suggestions or corrections
        // while the id is typed.
        getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
