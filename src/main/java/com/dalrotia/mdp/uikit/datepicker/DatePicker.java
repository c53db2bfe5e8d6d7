/*
 * Inflates a four-label layout into this RelativeLayout and keeps three of its labels as the
 * departure, return and clear fields for callers to fill in or replace. The clear label's text is
 * read once from RemoteConfig during construction. The setters only swap the stored references and
 * do not touch the inflated views.
 */
package com.dalrotia.mdp.uikit.datepicker;

import strings.RemoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.FourTextBinding;

public final class DatePicker extends RelativeLayout {

    private TextView departureDate;
    private TextView returnDate;
    private TextView clearDates;
    private FourTextBinding binding;
    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with attachToRoot true adds the layout's views under this view, so the fields
        // assigned below point at children that are already part of the hierarchy.
        FourTextBinding binding = FourTextBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;

        this.departureDate = binding.textView3;
        this.returnDate = binding.textView4;
        this.clearDates = binding.textView1;

        // Must run after clearDates is assigned, because it writes into that view.
        applyClearLabel();
    }
        private void applyClearLabel() {
            this.clearDates.setText(RemoteConfig.appStrings.getString("tx_clear"));
    }

    public final FourTextBinding getBinding() {
        return this.binding;
    }

    public final TextView getClearDates() {
        return this.clearDates;
    }

    public final TextView getDepartureDate() {
        return this.departureDate;
    }

    public final TextView getReturnDate() {
        return this.returnDate;
    }

    public final void setBinding(FourTextBinding binding) {
        this.binding = binding;
    }

    public final void setClearDates(TextView clearDates) {
        this.clearDates = clearDates;
    }

    public final void setDepartureDate(TextView departureDate) {
        this.departureDate = departureDate;
    }

    public final void setReturnDate(TextView returnDate) {
        this.returnDate = returnDate;
    }


}
