package com.dalrotia.mdp.uiKitCommon.textinput;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The UI kit's text field: a floating label shown while the field is focused or filled, the edit
 * text, an underline coloured by state (focused, idle, error) and an error line under it.
 */
public class TextInput extends LinearLayout {
    static final int COLOR_IDLE = Color.GRAY;
    static final int COLOR_FOCUSED = Color.rgb(0x1F, 0x3A, 0x93);
    static final int COLOR_ERROR = Color.rgb(0xC6, 0x28, 0x28);

    private final TextView textInputLabel;
    private final TextInputEditText textInputEditText;
    private final View underline;
    private final TextView errorText;
    private boolean hasError;

    public TextInput(Context context) {
        this(context, null);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textInputLabel = new TextView(context);
        textInputEditText = new TextInputEditText(context);
        underline = new View(context);
        errorText = new TextView(context);
        errorText.setTextColor(COLOR_ERROR);
        errorText.setVisibility(GONE);
        addView(textInputLabel);
        addView(textInputEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(underline, new LayoutParams(LayoutParams.MATCH_PARENT, 2));
        addView(errorText);
        updateFieldState();
    }

    public TextView getTextInputLabel() {
        return textInputLabel;
    }

    public TextInputEditText getTextInputEditText() {
        return textInputEditText;
    }

    public View getUnderline() {
        return underline;
    }

    public TextView getErrorText() {
        return errorText;
    }

    /** The label above the field and the hint inside it. */
    public void setFieldHint(String hint) {
        textInputLabel.setText(hint);
        textInputEditText.setHint(hint);
        updateFieldState();
    }

    public void setError(String error) {
        hasError = true;
        errorText.setText(error);
        errorText.setVisibility(VISIBLE);
        updateFieldState();
    }

    public void clearError() {
        hasError = false;
        errorText.setText(null);
        errorText.setVisibility(GONE);
        updateFieldState();
    }

    public boolean hasEmptyInput() {
        return getTrimmerEnteredText().isEmpty();
    }

    /** The entered text without surrounding blanks. */
    public String getTrimmerEnteredText() {
        CharSequence text = textInputEditText.getText();
        return text == null ? "" : text.toString().trim();
    }

    /** Shows the label while the field is focused or filled and colours the underline by state. */
    public void updateFieldState() {
        boolean focused = textInputEditText.hasFocus();
        textInputLabel.setVisibility(focused || !TextUtils.isEmpty(textInputEditText.getText()) ? VISIBLE : INVISIBLE);
        underline.setBackgroundColor(hasError ? COLOR_ERROR : focused ? COLOR_FOCUSED : COLOR_IDLE);
    }

    /** Listens for focus and text changes of the last-name field. */
    public void setLastNameListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        setListeners(focusListener, watcher);
    }

    void setListeners(View.OnFocusChangeListener focusListener, TextWatcher watcher) {
        textInputEditText.setOnFocusChangeListener(focusListener);
        textInputEditText.addTextChangedListener(watcher);
    }
}
