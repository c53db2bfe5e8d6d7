/*
 * Builds a vertical layout in code: a RecyclerView for the flights above a TextView that serves as
 * the add-flight button. Both views are exposed through MultiCityView2, so the caller fills the
 * list and handles taps. The list gets a linear layout manager here but no adapter.
 */
package com.dalrotia.mdp.searchpage.multicity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.multicity.MultiCityView2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The multi-city part of the search form: the list of flights and the add-flight button below it. */
public class MultiCityView extends LinearLayout implements MultiCityView2 {
    private final RecyclerView multiCityRecyclerView;
    private final TextView addFlightButtonView;

    public MultiCityView(Context context) {
        this(context, null);
    }

    public MultiCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        multiCityRecyclerView = new RecyclerView(context);
        multiCityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addFlightButtonView = new TextView(context);
        addFlightButtonView.setText(strings.RemoteConfig.getText("tx_merciapps_add_flight"));
        // Converts 48 density-independent pixels to pixels. For example, at density 2.0 the button
        // is at least 96 px tall, and the cast truncates any fraction.
        addFlightButtonView.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        addView(multiCityRecyclerView);
        addView(addFlightButtonView);
    }

    @Override
    public RecyclerView getMultiCityRecyclerView() {
        return multiCityRecyclerView;
    }

    @Override
    public TextView getAddFlightButtonView() {
        return addFlightButtonView;
    }

    @Override
    public void setOnAddFlightButtonClicked(Function0<Unit> callback) {
        // Replaces any earlier listener, and each tap invokes the callback once.
        addFlightButtonView.setOnClickListener(view -> callback.invoke());
    }
}
