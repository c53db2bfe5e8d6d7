package com.dalrotia.mdp.uikit.airportselector;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The origin and destination picker: a departure block and an arrival block (label, airport code,
 * city, airport name) with the swap icon between them. A block with no airport shows its empty
 * state (label and a "select" word); an error marks both codes red.
 */
public class AirportSelector extends LinearLayout {
    private final Block departure;
    private final Block arrival;
    private final ImageView switchIcon;

    private final class Block {
        final LinearLayout container = new LinearLayout(getContext());
        final TextView label = new TextView(getContext());
        final TextView code = new TextView(getContext());
        final TextView city = new TextView(getContext());
        final TextView description = new TextView(getContext());
        /** The empty state's word, so that an empty block (a multi-city leg hides its label) still shows and takes a tap. */
        final TextView hint = new TextView(getContext());

        Block() {
            container.setOrientation(VERTICAL);
            container.addView(label);
            hint.setText(strings.RemoteConfig.getText("tx_merciapps_select"));
            container.addView(hint);
            container.addView(code);
            container.addView(city);
            container.addView(description);
            // A block given its airport's code (the timetable sets the texts only) no longer shows the empty state's word.
            code.addTextChangedListener(new android.text.TextWatcher() {
                @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence text, int start, int before, int count) {}
                @Override public void afterTextChanged(android.text.Editable text) {
                    hint.setVisibility(text.length() > 0 ? GONE : VISIBLE);
                }
            });
        }

        void setFilled(boolean filled) {
            code.setVisibility(filled ? VISIBLE : GONE);
            city.setVisibility(filled ? VISIBLE : GONE);
            description.setVisibility(filled ? VISIBLE : GONE);
            hint.setVisibility(filled ? GONE : VISIBLE);
        }
    }

    public AirportSelector(Context context) {
        this(context, null);
    }

    public AirportSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        departure = new Block();
        arrival = new Block();
        switchIcon = new ImageView(context);
        departure.label.setText(strings.RemoteConfig.getText("tx_merciapps_departure_city"));
        arrival.label.setText(strings.RemoteConfig.getText("tx_merciapps_return_city"));
        addView(departure.container, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchIcon);
        addView(arrival.container, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public LinearLayout getDepartureContainer() {
        return departure.container;
    }

    public LinearLayout getArrivalContainer() {
        return arrival.container;
    }

    public TextView getDepartureFromText() {
        return departure.label;
    }

    public TextView getArrivalToText() {
        return arrival.label;
    }

    public TextView getDepartureAirportCode() {
        return departure.code;
    }

    public TextView getDepartureAirportCity() {
        return departure.city;
    }

    public TextView getDepartureAirportDes() {
        return departure.description;
    }

    public TextView getArrivalAirportCode() {
        return arrival.code;
    }

    public TextView getArrivalAirportCity() {
        return arrival.city;
    }

    public TextView getArrivalAirportDes() {
        return arrival.description;
    }

    public ImageView getSwitchIcon() {
        return switchIcon;
    }

    /** Multi-city legs show no from/to labels and no swap icon. */
    public void setMultiCityType(boolean multiCity) {
        int visibility = multiCity ? GONE : VISIBLE;
        departure.label.setVisibility(visibility);
        arrival.label.setVisibility(visibility);
        switchIcon.setVisibility(visibility);
    }

    public void setEmptyState(boolean isDeparture, boolean empty) {
        (isDeparture ? departure : arrival).setFilled(!empty);
    }

    public void setFilledState(boolean isDeparture, boolean filled) {
        (isDeparture ? departure : arrival).setFilled(filled);
    }

    private boolean errorShown;

    public void showError() {
        errorShown = true;
        departure.code.setTextColor(Color.RED);
        arrival.code.setTextColor(Color.RED);
    }

    /** Whether showError marks the codes (hideError clears it). */
    public boolean hasError() {
        return errorShown;
    }

    public void hideError() {
        errorShown = false;
        departure.code.setTextColor(departure.city.getCurrentTextColor());
        arrival.code.setTextColor(arrival.city.getCurrentTextColor());
    }

    /** Called with this selector and true when the departure block is tapped. */
    public void setOnDepartureSelected(Function2<? super AirportSelector, ? super Boolean, Unit> listener) {
        departure.container.setOnClickListener(v -> listener.invoke(this, true));
    }

    /** Called with this selector and false when the arrival block is tapped. */
    public void setOnArrivalSelected(Function2<? super AirportSelector, ? super Boolean, Unit> listener) {
        arrival.container.setOnClickListener(v -> listener.invoke(this, false));
    }
}
