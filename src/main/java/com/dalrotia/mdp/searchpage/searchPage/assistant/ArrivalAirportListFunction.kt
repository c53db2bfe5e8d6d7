/*
 * Passes both arguments, in order and unchanged, to showArrivalAirportList on the stored
 * assistant, which is a public property here.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.uikit.airportselector.AirportSelector

internal class ArrivalAirportListFunction(val receiver: SearchPageAssistant) : (AirportSelector, Int) -> Unit {
    override fun invoke(p1: AirportSelector, p2: Int) {
        receiver.showArrivalAirportList(p1, p2)
    }
}
