package com.dalrotia.mdp.triplistpage.triplistpage.helper

import app.booking.model2.TripObject
import tripbutton.TripButtonType

/** Receives a trip card's button presses with the card's trip and list position. */
interface TripClickHandler {
    fun onTripButtonClick(tripObject: TripObject, tripButtonType: TripButtonType, position: Int)
}
