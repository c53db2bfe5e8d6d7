package com.dalrotia.mdp.uiKitCommon.textinputlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** A dropdown field: an outlined text field whose text view suggests from a list. */
public class AutoCompleteSelection extends TextInputLayout {
    private final AutoCompleteTextView autoCompleteTextView;

    public AutoCompleteSelection(Context context) {
        this(context, null);
    }

    public AutoCompleteSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoCompleteTextView = new AutoCompleteTextView(getContext());
        autoCompleteTextView.setThreshold(1);
        addView(autoCompleteTextView);
    }

    public AutoCompleteTextView getAutoCompleteTextView() {
        return autoCompleteTextView;
    }

    /** The field itself is the text input layout (its hint holder). */
    public TextInputLayout getTextInputLayout() {
        return this;
    }

    /**
     * Makes the field a selection: no typing or keyboard, a tap goes to its click listener (the
     * picker that fills it).
     */
    public void setupSelectionField() {
        autoCompleteTextView.setFocusable(false);
        autoCompleteTextView.setCursorVisible(false);
        autoCompleteTextView.setKeyListener(null);
    }
}
