package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;

import android.util.AttributeSet;

import android.text.TextWatcher;

import app.field.FieldType;
import com.google.android.material.textfield.TextInputEditText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.validation.FormValidator;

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

    private FieldType fieldType = FieldType.FIRST_NAME;

    /**
     * Sets the field up for its type: hint, input type, the watcher of its text and a callback
     * given the edit text whenever it gains or loses focus.
     */
    public void setup(FieldType type, String hint, TextWatcher watcher, int inputType,
            Function1<? super TextInputEditText, Unit> onFocusChange) {
        setFieldType(type);
        setFieldHint(hint);
        getTextInputEditText().setInputType(inputType);
        getTextInputEditText().addTextChangedListener(watcher);
        getTextInputEditText().setOnFocusChangeListener((v, hasFocus) -> onFocusChange.invoke(getTextInputEditText()));
    }

    public FieldType getFieldType() {
        return fieldType;
    }

    public void setFieldType(FieldType fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * Checks the entered text by the rules of the given field type (FormValidator); with showError
     * the rule's message is shown under the field, and cleared when the text passes.
     */
    public boolean isInputValid(FieldType type, boolean showError) {
        String text = getTrimmerEnteredText();
        FormValidator rules = FormValidator.INSTANCE;
        String error;
        switch (type) {
            case EMAIL: error = rules.validateEmail(text); break;
            case PASSWORD: error = rules.validatePassword(text); break;
            case FIRST_NAME: error = rules.validateFirstName(text); break;
            case LAST_NAME: error = rules.validateLastName(text); break;
            case SAFAR_FLAYER_ID: error = rules.validateLoyaltyId(text); break;
            default: error = rules.validateRequiredField(text, type);
        }
        if (showError) {
            if (error != null) setError(error); else clearError();
        }
        return error == null;
    }
}
