/*
 * Passes both arguments, in order and unchanged, to showDepartureAirportList on the stored
 * assistant, which is a public property here.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelector

internal class DepartureAirportListFunction(val receiver: SearchPageAssistant) : (AirportSelector, Int) -> Unit {
    override fun invoke(p1: AirportSelector, p2: Int) {
        receiver.showDepartureAirportList(p1, p2)
    }
}
