package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelectorType

internal class DepartureAirportListFunction(val receiver: SearchPageAssistant) : (AirportSelectorType, Int) -> Unit {
    /**
     * Makes the same call as DepartureAirportListCallback, with identical arguments.
     */
    override fun invoke(p1: AirportSelectorType, p2: Int) {
        receiver.showDepartureAirportList(p1, p2)
    }
}
