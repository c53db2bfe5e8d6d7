/*
 * A field that upper-cases its input and reports to a callback whether it holds non-blank text.
 */
package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** The promotion code field, in capitals. */
public class PromoCodeTextInput extends TextInput {
    public PromoCodeTextInput(Context context) {
        this(context, null);
    }

    public PromoCodeTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array. AllCaps upper-cases both typed and pasted
        // text, and there is no length limit.
        getTextInputEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /** Tells onValidChanged, on every edit, whether the field holds a code (non-blank text). */
    public void setupPromoCodeEditText(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> onValidChanged) {
        // The current state is reported at once, so the caller knows it before any edit.
        onValidChanged.invoke(!getTrimmerEnteredText().isEmpty());
        getTextInputEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // This runs after each change is applied. Because the text is trimmed, "  " counts as
            // empty and reports false.
            @Override public void afterTextChanged(Editable s) {
                onValidChanged.invoke(!getTrimmerEnteredText().isEmpty());
            }
        });
    }

    /**
     * The text passes through the AllCaps filter and fires any watcher added by
     * setupPromoCodeEditText.
     */
    public void setPromoCode(String promoCode) {
        getTextInputEditText().setText(promoCode);
    }
}
