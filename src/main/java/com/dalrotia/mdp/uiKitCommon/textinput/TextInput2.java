/*
 * A plain TextInput whose edit text keeps to one line, so long text scrolls sideways instead of
 * wrapping.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

/** A text field with a single line. */
public class TextInput2 extends TextInput {
    public TextInput2(Context context) {
        this(context, null);
    }

    public TextInput2(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setSingleLine(true);
    }
}
