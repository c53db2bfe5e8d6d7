/*
 * Four stacked text rows that show a Flight's frequent flyer airline, number, level and miles;
 * bind fills them and also makes the whole block a tap target that calls the given function.
 */
package com.dalrotia.mdp.viewProfilePage.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.passenger2.Flight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The frequent flyer block of the profile page (number, tier, miles); a tap opens the miles activities. */
public class ProfileMilesView extends LinearLayout {
    private final TextView airlineText;
    private final TextView memberNumberText;
    private final TextView tierText;
    private final TextView milesText;

    public ProfileMilesView(Context context) {
        this(context, null);
    }

    public ProfileMilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        airlineText = new TextView(context);
        // The rows appear in addView order: airline, number, then tier and miles.
        memberNumberText = new TextView(context);
        addView(airlineText);
        addView(memberNumberText);
        tierText = new TextView(context);
        milesText = new TextView(context);
        addView(tierText);
        addView(milesText);
    }

    public void bind(Flight profile, Function0<Unit> onClick) {
        airlineText.setText(profile.getFrequentFlyerAirline());
        memberNumberText.setText(profile.getFrequentFlyerNumber());
        tierText.setText(profile.getFrequentFlyerLevel());
        milesText.setText(profile.getFrequentFlyerMiles());
        // Each bind replaces the click listener, so only the latest onClick runs; setting a
        // listener also makes the view clickable.
        setOnClickListener(view -> onClick.invoke());
    }
}
