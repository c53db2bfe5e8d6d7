/*
 * Adapts the assistant's showDepartureAirportList to a two-argument function type and forwards the
 * selector and integer unchanged.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelector

/**
 * Departure Airport List Callback
 */
internal class DepartureAirportListCallback(
    private val receiver: SearchPageAssistant
) : (AirportSelector, Int) -> Unit {
    override fun invoke(airportList: AirportSelector, stringsLength: Int) {
        // The integer reaches the assistant as is, with no check or clamping at this point.
        receiver.showDepartureAirportList(airportList, stringsLength)
    }
}
