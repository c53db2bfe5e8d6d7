/*
 * Builds a horizontal row in code: an icon inside its own frame, a vertical column of three texts
 * that takes the spare width, and an arrow at the end. The column holds the static label, the
 * value label and the value text, in that order. setValue and getValue go through the same bottom
 * text that getFieldSelectorText returns, so text set either way reads back through the other.
 */
package com.dalrotia.mdp.uikit.fieldselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A field that opens a picker: an icon, a fixed label, the chosen value's label, the value text and an arrow. */
public class FieldSelector extends LinearLayout {
    private final FrameLayout fieldSelectorIconFrame;
    private final ImageView fieldSelectorIcon;
    private final TextView staticLabelText;
    private final TextView valueLabelText;
    private final TextView fieldSelectorText;
    private final ImageView fieldSelectorArrow;

    public FieldSelector(Context context) {
        this(context, null);
    }

    public FieldSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        fieldSelectorIconFrame = new FrameLayout(context);
        fieldSelectorIcon = new ImageView(context);
        fieldSelectorIconFrame.addView(fieldSelectorIcon);
        // The column is held only by the layout, not by a field, so callers reach its three
        // children through the getters but cannot restyle the column itself.
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        staticLabelText = new TextView(context);
        valueLabelText = new TextView(context);
        fieldSelectorText = new TextView(context);
        texts.addView(staticLabelText);
        texts.addView(valueLabelText);
        texts.addView(fieldSelectorText);
        addView(fieldSelectorIconFrame);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Added after the weighted column, the arrow stays at the row's trailing end however long
        // the texts are.
        fieldSelectorArrow = new ImageView(context);
        addView(fieldSelectorArrow);
    }

    public FrameLayout getFieldSelectorIconFrame() {
        return fieldSelectorIconFrame;
    }

    public ImageView getFieldSelectorIcon() {
        return fieldSelectorIcon;
    }

    public TextView getStaticLabelText() {
        return staticLabelText;
    }

    public TextView getValueLabelText() {
        return valueLabelText;
    }

    public ImageView getFieldSelectorArrow() {
        return fieldSelectorArrow;
    }

    public TextView getFieldSelectorText() {
        return fieldSelectorText;
    }

    public void setValueLabelText(CharSequence text) {
        valueLabelText.setText(text);
    }

    /** The chosen value. */
    public String getValue() {
        // Returns the text as shown, so a value never set reads as an empty string.
        return fieldSelectorText.getText().toString();
    }

    public void setValue(String value) {
        fieldSelectorText.setText(value);
    }
}
