/*
 * Shows a number between a minus button and a plus button and keeps it inside a configured range.
 * configure sets the range, the starting value and the change listener. Each click moves the value
 * by one, redraws the text and calls the listener with the new value and the step. It then enables
 * or disables each button at the ends of the range. setCounter jumps straight to a value inside
 * the range, and syncCounterFromText seeds the value from the displayed text once, before the
 * first click.
 */
package com.dalrotia.mdp.uikit.counterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources2.ViewIds;

import app.binding.TextImageBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

public final class CounterView extends ConstraintLayout implements View.OnClickListener {
    /**
     * Receives the new counter value and the step that produced it: +1, -1, or 0 when setCounter
     * is used.
     */
    private Function2<? super Integer, ? super Integer, Unit> onCounterChange;
    private int minValue;
    private int maxValue;
    private int counterValue;
    /**
     * Set once syncCounterFromText has read or reset the text, so later clicks work from
     * counterValue and never parse the text again.
     */
    private boolean counterInitialized;
    private CounterType counterType;
    private ImageView plusButtonView;
    private ImageView minusButtonView;
    private TextView counterTextView;
    private TextImageBinding binding;

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "from(context)");

        TextImageBinding binding = TextImageBinding.inflate(inflater, this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, this, true)");
        this.binding = binding;

        ImageView plusButton = this.binding.icon2;
        Intrinsics.checkNotNullExpressionValue(plusButton, "binding.plusButton");
        this.plusButtonView = plusButton;

        ImageView minusButton = this.binding.icon1;
        Intrinsics.checkNotNullExpressionValue(minusButton, "binding.minusButton");
        this.minusButtonView = minusButton;

        TextView counterText = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(counterText, "binding.counterText");
        this.counterTextView = counterText;

        this.plusButtonView.setOnClickListener(this);
        this.minusButtonView.setOnClickListener(this);
        // onClick tells the two buttons apart by these ids.
        this.plusButtonView.setId(ViewIds.plus_button);
        this.minusButtonView.setId(ViewIds.minus_button);

        // STOP_OVER_DAYS is the enum's only constant, so onClick always refreshes the enabled
        // state of both buttons.
        this.counterType = CounterType.STOP_OVER_DAYS;
    }

    private final void setMinusEnabled(boolean enabled) {
        this.minusButtonView.setEnabled(enabled);
    }

    private final void setPlusEnabled(boolean enabled) {
        this.plusButtonView.setEnabled(enabled);
    }

    /**
     * Reads the starting value from the text on the first call only. Text "3" sets counterValue to
     * 3. Text "abc" logs an error, shows "0" and leaves counterValue as it was. Either way the
     * flag stops any further parsing.
     */
    public final void syncCounterFromText() {
        try {
            if (!this.counterInitialized) {
                this.counterValue = Integer.parseInt(counterTextView.getText().toString());
                this.counterInitialized = true;
            }
        } catch (NumberFormatException e) {
            Logger2.error("Counter text should be a number");
            counterTextView.setText("0");
            this.counterInitialized = true;
        }
    }

    /**
     * The buttons are enabled by strict comparison: with min 0, max 5 and value 0, minus is
     * disabled and plus is enabled, and with value 5 it is the reverse. The listener is stored
     * here but not called.
     */
    public final void configure(
        CounterType counterType, int minValue, int maxValue, int counterValue,
        Function2<? super Integer, ? super Integer, Unit> onCounterChange) {
        Intrinsics.checkNotNullParameter(counterType, "counterType");
        Intrinsics.checkNotNullParameter(onCounterChange, "onCounterChange");
        this.counterType = counterType;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onCounterChange = onCounterChange;
        this.counterValue = counterValue;
        this.counterTextView.setText(String.valueOf(counterValue));
        this.setMinusEnabled(counterValue > minValue);
        this.setPlusEnabled(counterValue < maxValue);
    }

    /**
     * Redraws the text from counterValue and calls the listener, if there is one, with that value
     * and the given offset, so the caller must update counterValue first.
     */
    public final void notifyCounterChange(int offset) {
        this.counterTextView.setText(String.valueOf(this.counterValue));
        Function2<? super Integer, ? super Integer, Unit> listener = this.onCounterChange;
        if (listener != null) {
            listener.invoke(this.counterValue, offset);
        }
    }

    public final TextImageBinding getBinding() {
        return binding;
    }

    public final TextView getCounterTextView() {
        return counterTextView;
    }

    public final int getCounterValue() {
        return counterValue;
    }

    public final ImageView getMinusButtonView() {
        return minusButtonView;
    }

    public final Function2<Integer, Integer, Unit> getOnCounterChange() {
        return (Function2<Integer, Integer, Unit>) onCounterChange;
    }

    public final ImageView getPlusButtonView() {
        return plusButtonView;
    }

    @Override
    public void onClick(View v) {
        this.syncCounterFromText();
        int offset;
        // The view's id is boxed for the comparison. A null view, or any view other than the two
        // buttons, matches neither id and returns without changing anything.
        if (Intrinsics.areEqual(v != null ? v.getId() : null, ViewIds.plus_button)) {
            offset = 1;
        } else {
            if (!Intrinsics.areEqual(v != null ? v.getId() : null, ViewIds.minus_button)) {
                return;
            }

            offset = -1;
        }

        // The step is applied before any range check. The range only decides afterwards whether
        // each button stays enabled, so the value stays in range only while the button at the
        // reached end is disabled.
        this.counterValue += offset;
        this.notifyCounterChange(offset);
        if (this.counterType == CounterType.STOP_OVER_DAYS) {
            this.setMinusEnabled(this.counterValue > this.minValue);
            this.setPlusEnabled(this.counterValue < this.maxValue);
        }

    }

    public final void setBinding(TextImageBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * Example with min 0 and max 5: setCounter(5) shows 5, enables minus, disables plus and calls
     * the listener with (5, 0). setCounter(6) only logs "Counter value 6 out of bounds. Allowed
     * range: 0 to 5" and changes nothing.
     */
    public final void setCounter(int value) {
        if (value >= this.minValue && value <= this.maxValue) {
            this.counterValue = value;
            this.counterTextView.setText(String.valueOf(value));
            this.setMinusEnabled(this.counterValue > this.minValue);
            this.setPlusEnabled(this.counterValue < this.maxValue);
            Function2<? super Integer, ? super Integer, Unit> listener = this.onCounterChange;
            if (listener != null) {
                listener.invoke(this.counterValue, 0);
            }
        } else {
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("Counter value ")
                .append(value)
                .append(" out of bounds")
                .append(". Allowed range: ")
                .append(this.minValue)
                .append(" to ")
                .append(this.maxValue);
            Logger2.error(errorMessage.toString());
        }

    }

    public final void setCounterTextView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.counterTextView = textView;
    }

    /**
     * Sets only the field. The text and button states keep their old values until the next click
     * or setCounter call.
     */
    public final void setCounterValue(int value) {
        this.counterValue = value;
    }

    public final void setMinusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.minusButtonView = imageView;
    }

    /**
     * A null listener is accepted and means that clicks and setCounter notify nobody.
     */
    public final void setOnCounterChange(Function2<? super Integer, ? super Integer, Unit> onCounterChange) {
        this.onCounterChange = onCounterChange;
    }

    public final void setPlusButtonView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.plusButtonView = imageView;
    }

    public static enum CounterType {
      STOP_OVER_DAYS;
    }
}
