package com.dalrotia.mdp.boardingpasspage.boardingPassCardStack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import flights.BoardingPass;
import flights.FlightInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One flight's boarding-pass card: the route, flight number, date and passenger count. A tap hands
 * the flight's boarding passes to the listener.
 */
public class BoardingPassCardView extends LinearLayout {
    private final TextView routeText;
    private final TextView citiesText;
    private final TextView flightNumberText;
    private final TextView dateText;
    private final TextView paxCountText;

    public BoardingPassCardView(Context context) {
        this(context, null);
    }

    public BoardingPassCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        routeText = new TextView(context);
        citiesText = new TextView(context);
        flightNumberText = new TextView(context);
        dateText = new TextView(context);
        paxCountText = new TextView(context);
        addView(routeText);
        addView(citiesText);
        addView(flightNumberText);
        addView(dateText);
        addView(paxCountText);
    }

    /** Shows the flight from its first boarding pass and opens all of its passes on a tap. */
    public void bind(Function1<? super ArrayList<BoardingPass>, Unit> listener, FlightInfo flight) {
        ArrayList<BoardingPass> passes = flight.getPaxIDs();
        BoardingPass first = passes.isEmpty() ? new BoardingPass() : passes.get(0);
        routeText.setText(first.getSource() + " - " + first.getDestination());
        citiesText.setText(first.getSourceCity() + " - " + first.getDestinationCity());
        flightNumberText.setText(first.getFlightNumber());
        dateText.setText(flight.getDate());
        paxCountText.setText(String.valueOf(passes.size()));
        setOnClickListener(view -> listener.invoke(passes));
    }
}
