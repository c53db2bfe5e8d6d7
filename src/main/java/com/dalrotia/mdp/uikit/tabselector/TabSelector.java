package com.dalrotia.mdp.uikit.tabselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/** A row of mutually exclusive options (segmented control); one option is selected at a time. */
public class TabSelector extends RadioGroup {
    public TabSelector(Context context) {
        this(context, null);
    }

    public TabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the options; the first one starts selected. */
    public void setOptions(List<String> options) {
        removeAllViews();
        for (String option : options) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(option);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (getChildCount() > 0) {
            check(getChildAt(0).getId());
        }
    }

    /** Index of the selected option, or -1. */
    public int getSelectedIndex() {
        return indexOfChild(findViewById(getCheckedRadioButtonId()));
    }
}
