package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;
import android.text.TextWatcher;
import android.view.View;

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

    public void setInputListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        setListeners(focusListener, watcher);
    }

    /** A field that opens a list: a drop-down arrow at its end. */
    public void setActionSheetStyle() {
        getTextInputEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }
}
