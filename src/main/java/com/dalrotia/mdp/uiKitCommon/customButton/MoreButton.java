package com.dalrotia.mdp.uiKitCommon.customButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.button.CustomButton;

/** A row of the "more" menu: the button's label, a divider under every row but the last, and a tap that reports the button. */
public class MoreButton extends LinearLayout {
    private final TextView label;
    private final View divider;

    public MoreButton(Context context) {
        this(context, null);
    }

    public MoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER_VERTICAL);
        divider = new View(context);
        divider.setBackgroundColor(0x1F000000);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public TextView getLabel() {
        return label;
    }

    /** Shows the button; a tap calls listener with it. */
    public void bind(CustomButton button, Context context, Function1<? super CustomButton, Unit> listener, boolean isLast) {
        label.setText(button.getLabel());
        divider.setVisibility(isLast ? GONE : VISIBLE);
        setOnClickListener(v -> listener.invoke(button));
    }
}
