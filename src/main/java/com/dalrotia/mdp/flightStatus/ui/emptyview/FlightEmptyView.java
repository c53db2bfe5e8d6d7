/*
 * Shows the empty state of the flight status results through the shared EmptyView and adds only
 * the two constructors, the one-argument form passing null attributes.
 */
package com.dalrotia.mdp.flightStatus.ui.emptyview;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

/** The empty state of the flight status results. */
public class FlightEmptyView extends EmptyView {
    public FlightEmptyView(Context context) {
        this(context, null);
    }

    public FlightEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
