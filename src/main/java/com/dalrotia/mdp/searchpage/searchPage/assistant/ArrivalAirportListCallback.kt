/*
 * Adapts the assistant's showArrivalAirportList to a two-argument function type and forwards the
 * selector and integer unchanged.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelector

/**
 * Arrival Airport List Callback
 */
internal class ArrivalAirportListCallback(
    private val receiver: SearchPageAssistant
) : (AirportSelector, Int) -> Unit {
    override fun invoke(airportList: AirportSelector, stringsLength: Int) {
        // The integer reaches the assistant as is, with no check or clamping at this point.
        receiver.showArrivalAirportList(airportList, stringsLength)
    }
}
