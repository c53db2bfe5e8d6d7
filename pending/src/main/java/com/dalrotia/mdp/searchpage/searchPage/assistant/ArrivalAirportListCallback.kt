package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelectorType

/**
 * Arrival Airport List Callback
 */
internal class ArrivalAirportListCallback(
    private val receiver: SearchPageAssistant
) : (AirportSelectorType, Int) -> Unit {
    override fun invoke(airportList: AirportSelectorType, stringsLength: Int) {
        // Only the parameter names differ from ArrivalAirportListFunction; the forwarded call is
        // identical.
        receiver.showArrivalAirportList(airportList, stringsLength)
    }
}
