package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

/** The promotion code field, in capitals. */
public class PromoCodeTextInput extends TextInput {
    public PromoCodeTextInput(Context context) {
        this(context, null);
    }

    public PromoCodeTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }
}
