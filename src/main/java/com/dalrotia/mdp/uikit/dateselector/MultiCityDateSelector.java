/*
 * Shows the departure date chosen for a multi-city search, or a placeholder when there is no
 * usable date. setDates calls validateDates, which writes the first comma-separated UI date into
 * the departure label and returns false when the date is usable. A false result leads to showDates
 * and a true result to showEmptyState. A date is usable only if the first entry is non-empty and
 * the parameter date is not before the start of today. showError looks up a RemoteConfig string by
 * key and shows it in the error label.
 */
package com.dalrotia.mdp.uikit.dateselector;

import kotlin.text.StringsKt;

import app.text.CalendarUtilsKt;
import app.text.StringUtilsKt;

import strings.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DateFormatter;

import app.binding.TextGridBinding;

import app.session2.SessionInfo;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MultiCityDateSelector extends ConstraintLayout {
    private TextGridBinding binding;
    private TextView tvDepartureDate;
    private ConstraintLayout dateSelectorView;
    private TextView emptyView;
    private TextView tvDepDesc;
    private TextView tvDateError;
    private LinearLayout viewDepartureDates;
    public MultiCityDateSelector(Context context,  AttributeSet attrs) {
        super(context, attrs);
        TextGridBinding binding = TextGridBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = binding;


        this.tvDepartureDate = binding.label4;
        this.dateSelectorView = binding.contentLayout;
        this.emptyView = binding.label1;
        this.tvDepDesc = binding.label3;
        this.tvDateError = binding.label2;
        this.viewDepartureDates = binding.footerLayout;
        this.setDepartureLabels();
    }

    /**
     * The placeholder and the caption both receive the departure text.
     */
    private void setDepartureLabels() {
        this.emptyView.setText((CharSequence)RemoteConfig.appStrings.getString("tx_merciapps_departure"));
        this.tvDepDesc.setText((CharSequence)RemoteConfig.appStrings.getString("tx_merciapps_departure"));
    }

    private void hideDepartureDates() {
        this.viewDepartureDates.setVisibility(View.GONE);
    }

    private void showDepartureDates() {
        this.viewDepartureDates.setVisibility(View.VISIBLE);
    }

    public final void showDates() {
        this.showDepartureDates();
        this.emptyView.setVisibility(View.GONE);
        this.tvDateError.setVisibility(View.GONE);
    }

    /**
     * validateDates returns false for a usable date, so the negated check is what shows the dates.
     */
    public final void setDates( String dateParamString,  String dateUIString) {
        if (!this.validateDates(dateParamString, dateUIString)) {
            this.showDates();
        } else {
            this.showEmptyState();
        }

    }

    /**
     * Leaves tvDateError unchanged; only showDates hides it.
     */
    public final void showEmptyState() {
        this.hideDepartureDates();
        this.emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * errorString is a RemoteConfig key, not display text. The error label is shown without hiding
     * the dates or the placeholder.
     */
    public final void showError( String errorString) {
        this.tvDateError.setVisibility(View.VISIBLE);
        this.tvDateError.setText((CharSequence)RemoteConfig.appStrings.getString(errorString));
    }

    /**
     * Returns false when the first UI date is set and the parameter date is not in the past.
     */
    private boolean validateDates( String dateParamString,  String dateUIString) {
        // Splitting an empty string yields one empty entry, so the TextUtils.isEmpty check, not
        // dates.isEmpty(), is what catches a missing date.
        List dates = StringsKt.split(dateUIString, new String[]{","}, false, 0);
        Locale locale = Locale.getDefault();
        DateFormatter formatter = new DateFormatter("dd MMM yyyy", locale);
        if (!dates.isEmpty() && !TextUtils.isEmpty((CharSequence)dates.get(0)) && !this.isDateInPast(dateParamString)) {
            // The label is written from the first entry whenever at least one entry is present.
            // A single entry is accepted and shown.
            if (dates.size() >= 1) {
                Object parsedDate = StringUtilsKt.parseDate$default((String) dates.get(0), "dd MMM yyyy", (Locale)null, false, 6, (Object)null);
                // If the entry does not parse with the dd MMM yyyy pattern, the raw string is
                // passed to formatValue instead of a Date. The formatter uses the device default
                // locale, while the language argument comes from the session locale.
                String formattedDate = formatter.formatValue(parsedDate == null ? dates.get(0) : parsedDate, SessionInfo.getLocale().getLanguage());
                this.tvDepartureDate.setText(formattedDate);
            }
            return false;
        }
        return true;
    }

    private boolean isDateInPast( String dateString) {
        // A null or unparseable string leaves depTime at 0, which is before today's start, so the
        // date counts as past and the selector falls back to the empty state.
        Date depDate = StringUtilsKt.parseDate$default(dateString, (String)null, (Locale)null, false, 7, (Object)null);
        long depTime = 0L;
        if (depDate != null) {
            depTime = depDate.getTime();
        }

        // Strict comparison against the start of the current day, so any time from midnight today
        // onward is not past.
        return depTime < CalendarUtilsKt.getStartOfDay(System.currentTimeMillis()).getTimeInMillis();
    }

    public final TextGridBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(TextGridBinding binding) {
        this.binding = binding;
    }


}
