package app.trip.ui;

import app.booking.model2.TripObject;

import tripbutton.TripButtonType;

/**
 * What a trip card's menu asks of the page listing it (the upcoming and past trip presenters):
 * a trip button, the baggage status page, the trip's refresh and its flight-load page. A page
 * without an action leaves it out.
 */
public interface TripListener {
    void onTripButtonClick(TripObject tripObject, TripButtonType tripButtonType);

    /** Opens the trip's baggage status page. */
    void openTripWebView(TripObject tripObject);

    default void refreshTrip(TripObject tripObject) {
    }

    default void openWebViewRequest(TripObject tripObject) {
    }
}
