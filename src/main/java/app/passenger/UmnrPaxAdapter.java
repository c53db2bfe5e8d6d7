/*
 * Shows one date-entry row per counted passenger of the given ObjectData, each backed by the field
 * selector at the same index. Tapping a row opens a date picker bounded by an age range read from
 * remote config. The picked date is written to the row and stored in that field selector's value
 * label, and the whole ObjectData goes to the callback. The row index travels from the row's view
 * id to the picker's id and back into onDateSet, which is how a date finds its field selector.
 */
package app.passenger;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import app.binding.FieldSelectorBinding;
import app.booking.model.FieldSelector2;
import app.booking.model.ObjectData;
import app.cabin.CabinColorParser;
import app.text.StringUtilsKt;
import strings.RemoteConfig;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter for UMNRPax data.
 */
public final class UmnrPaxAdapter extends RecyclerView.Adapter<UmnrPaxAdapter.UmnrFieldHolder> {

    private FieldSelectorBinding binding;
    private final Context context;
    private final Function1<ObjectData, Unit> dateSetCallback;

    @NotNull
    private ObjectData umnrPaxType;
    /**
     * Both stay 0 unless the config value splits into exactly two parts.
     */
    private int minAge;
    private int maxAge;

    public UmnrPaxAdapter(@NotNull Context context,
                          @NotNull ObjectData umnrData,
                          @NotNull Function1<? super ObjectData, Unit> onDateSetCallback) {
        this.context = context;
        this.dateSetCallback = (Function1<ObjectData, Unit>) onDateSetCallback;

        String age = RemoteConfig.accessor.getConfigString("umnrPaxAgeRestriction");
        this.umnrPaxType = umnrData;

        // "5-11" gives minAge 5 and maxAge 11; a value without exactly one hyphen leaves both at
        // 0, which turns off the lower date limit in onClick.
        List<String> parts = StringsKt.split(age, new String[]{"-"}, false, 0);
        String[] minMax = parts.toArray(new String[0]);
        if (minMax.length == 2) {
            this.minAge = StringUtilsKt.parseIntOrZero(minMax[0]);
            this.maxAge = StringUtilsKt.parseIntOrZero(minMax[1]);
        }
    }

    public final ObjectData getUmnrPaxType() {
        return this.umnrPaxType;
    }

    public final void setUmnrPaxType(@NotNull ObjectData umnrPaxType) {
        Intrinsics.checkNotNullParameter(umnrPaxType, "<set-?>");
        this.umnrPaxType = umnrPaxType;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the passenger count, so getFieldSelectors must hold at least
        // that many entries for bindField.
        return this.umnrPaxType.getCount();
    }

    @Override
    public void onBindViewHolder(UmnrFieldHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindField(position);
    }

    @NotNull
    @Override
    public UmnrFieldHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        FieldSelectorBinding inflatedBinding =
                FieldSelectorBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false);
        // Kept in the field because the holder constructor reads its views through requireBinding.
        this.binding = inflatedBinding;
        LinearLayout root = inflatedBinding.getRoot();
        return new UmnrFieldHolder(root);
    }

    // Inner class: UMNR Field Holder.
    public final class UmnrFieldHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

        private final View divider;
        private final FieldSelector selectorView;

        public UmnrFieldHolder(@NotNull View view) {
            super(view);
            FieldSelector selector = requireBinding().fieldSelector;
            Intrinsics.checkNotNullExpressionValue(selector, "binding.selectorView");
            this.selectorView = selector;
            View dividerView = requireBinding().dividerView;
            Intrinsics.checkNotNullExpressionValue(dividerView, "binding.toggleInfoDivider");
            this.divider = dividerView;
            dividerView.setBackgroundColor(CabinColorParser.parseColor("divider1"));
        }

        public final void bindField(int position) {
            Object field = umnrPaxType.getFieldSelectors().get(position);
            Intrinsics.checkNotNullExpressionValue(field, "umnrPaxType.fieldSelectors[position]");
            FieldSelector2 fieldSelector = (FieldSelector2) field;

            // The row position is stored as the view id so the date picker can carry it back to
            // onDateSet.
            this.selectorView.setId(position);

            FieldSelector fs = this.selectorView;
            fs.getFieldSelectorIconFrame().setVisibility(View.GONE);

            // Shows the entered value once one exists, otherwise the static label.
            fs.getFieldSelectorText().setText(
                    fieldSelector.getValueLabelText().length() == 0
                            ? (CharSequence) fieldSelector.getStaticLabelText()
                            : (CharSequence) fieldSelector.getValueLabelText()
            );

            fs.getFieldSelectorText().setGravity(17);

            this.selectorView.setOnClickListener(this);

        }

        @Override
        public void onClick(@Nullable View view) {
            Calendar cal = Calendar.getInstance();
            int day   = cal.get(5);
            int month = cal.get(2);
            int year  = cal.get(1);

            DatePickerDialog picker = new DatePickerDialog(context, this, year, month, day);

            // No birth date after today, none above the maximum age; the minimum age counts at
            // the travel date, which the picker does not know, so it is not applied here.
            picker.getDatePicker().setMaxDate(cal.getTimeInMillis());
            // The earliest birth date is maxAge + 1 years ago plus a day: with maxAge 11 a child
            // aged 11 can be picked, but one whose 12th birthday is today cannot. The guard skips
            // the limit when the range is absent or maxAge is below minAge.
            if (maxAge > 0 && maxAge >= minAge) {
                Calendar earliest = Calendar.getInstance();
                earliest.add(Calendar.YEAR, -(maxAge + 1));
                earliest.add(Calendar.DAY_OF_MONTH, 1);
                picker.getDatePicker().setMinDate(earliest.getTimeInMillis());
            }

            if (view != null) {
                // Passes the row index on to the picker, where onDateSet reads it back.
                picker.getDatePicker().setId(view.getId());
            }

            picker.show();
        }

        @Override
        public void onDateSet(@Nullable DatePicker view, int year, int month, int day) {
            // The picker's month is zero-based, hence the + 1; day and month are padded to two
            // digits, so day 7 and month index 2 give 07/03/ followed by the year.
            String dayStr   = (day < 10)   ? ("0" + day)   : String.valueOf(day);
            String monthStr = (month + 1 < 10) ? ("0" + (month + 1)) : String.valueOf(month + 1);
            String dateStr  = dayStr + "/" + monthStr + "/" + year;

            this.selectorView.getFieldSelectorText().setText(dateStr);

            // Writing the value label keeps the date when the row is rebound, because bindField
            // shows that label once it is non-empty; the field is found through the id set in
            // onClick.
            if (view != null) {
                FieldSelector2 fieldSelector =
                        (FieldSelector2) UmnrPaxAdapter.this.getUmnrPaxType()
                                .getFieldSelectors()
                                .get(view.getId());
                fieldSelector.setValueLabelText(dateStr);
            }

            // The callback receives the whole passenger object, not only the changed field.
            dateSetCallback.invoke(UmnrPaxAdapter.this.getUmnrPaxType());
        }

    }

    /**
     * Valid only after onCreateViewHolder has assigned the binding, and it returns the most
     * recently inflated row.
     */
    private FieldSelectorBinding requireBinding() {
        FieldSelectorBinding fieldSelectorBinding1 = this.binding;
        Intrinsics.checkNotNull(fieldSelectorBinding1);
        return fieldSelectorBinding1;
    }
}
