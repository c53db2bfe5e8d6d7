/*
 * Lays out a label and a switch in a row like ToggleInfoView, minus the info icon; here the
 * children stay private, and the text, checked state and listener pass straight through to them.
 */
package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/** A labelled switch. */
public class ToggleView extends LinearLayout {
    private final TextView label;
    private final SwitchCompat toggle;

    public ToggleView(Context context) {
        this(context, null);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        toggle = new SwitchCompat(context);
        // Weight 1 with zero width gives the label the width left after the switch is measured,
        // which keeps the switch at the row's trailing end.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(toggle);
    }

    public CharSequence getText() {
        return label.getText();
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public boolean isChecked() {
        return toggle.isChecked();
    }

    public void setChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    /**
     * The listener goes on the inner switch, so it fires on taps and on setChecked alike whenever
     * the state actually changes, with that switch as its button argument.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }
}
