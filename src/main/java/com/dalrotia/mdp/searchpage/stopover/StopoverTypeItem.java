/*
 * A selectable row for one leg of the trip, showing a radio button, a from-city label and a
 * destination city. bind fills the texts, stores the selection callback and wires a click on the
 * row to selectStopoverType. selectStopoverType restyles the row as selected, records the
 * direction and calls the callback. deselect only restyles the row and leaves the recorded
 * direction as it was; that direction starts as DatePickerDirection's default and is what
 * getStopoverType returns.
 */
package com.dalrotia.mdp.searchpage.stopover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.StopoverTypeItemBinding;
import app.booking.model.DatePickerDirection;

import strings.RemoteConfig;

import uikit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StopoverTypeItem extends ConstraintLayout {
    private final StopoverTypeItemBinding binding;
    private Function1<? super DatePickerDirection, Unit> selectListener;
    /**
     * Changes only in selectStopoverType, so it reflects the last selection and not whether the
     * row is currently selected.
     */
    private DatePickerDirection selectedType;

    public StopoverTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        StopoverTypeItemBinding inflate = StopoverTypeItemBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        this.selectedType = DatePickerDirection.Companion.getDefault();
    }

    /**
     * Sets the view's selected state, the radio button and both text styles together, so the radio
     * and text styling match.
     */
    private final void updateState(boolean isSelected, int textAppearance) {
        setSelected(isSelected);
        this.binding.radioButton.setChecked(isSelected);
        this.binding.labelText.setTextAppearance(textAppearance);
        this.binding.cityText.setTextAppearance(textAppearance);
    }

    private final void select() {
        updateState(true, R.style.T4);
    }

    public final void deselect() {
        updateState(false, R.style.T6);
    }

    /**
     * Calls the callback every time, even when the row is already selected with the same
     * direction.
     */
    public final void selectStopoverType(DatePickerDirection stopoverType) {
        Intrinsics.checkNotNullParameter(stopoverType, "stopoverType");
        select();
        this.selectedType = stopoverType;
        Function1<? super DatePickerDirection, Unit> function1 = this.selectListener;
        if (function1 != null) {
            function1.invoke(stopoverType);
        }
    }

    public final void bind(String departureCity, String arrivalCity, DatePickerDirection stopoverType, boolean isSelected, Function1<? super DatePickerDirection, Unit> onSelected) {
        Intrinsics.checkNotNullParameter(departureCity, "departureCity");
        Intrinsics.checkNotNullParameter(arrivalCity, "arrivalCity");
        Intrinsics.checkNotNullParameter(stopoverType, "stopoverType");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        // The inbound row is the return leg: from the arrival city back to the departure city.
        this.binding.labelText.setText(RemoteConfig.Companion.getFormatted("tx_from_city", stopoverType == DatePickerDirection.ARRIVAL ? arrivalCity : departureCity));
        this.binding.cityText.setText(stopoverType == DatePickerDirection.ARRIVAL ? departureCity : arrivalCity);
        // The listener is stored before the possible performClick below, so a row bound as
        // selected reports its selection at once.
        this.selectListener = onSelected;
        this.binding.getRoot().setOnClickListener(view -> onRootClick(this, stopoverType, view));
        if (isSelected) {
            this.binding.getRoot().performClick();
        }
    }

    private static final void onRootClick(StopoverTypeItem this$0, DatePickerDirection stopoverType, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(stopoverType, "$stopoverType");
        this$0.selectStopoverType(stopoverType);
    }

    public final DatePickerDirection getStopoverType() {
        return this.selectedType;
    }
}
