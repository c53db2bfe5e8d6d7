/*
 * Hands an untyped list to the assistant's getRouteRestrictedAirportList; anything that call
 * returns is dropped, since this function returns Unit.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import java.util.ArrayList

internal class RouteRestrictedAirportsFunction(val receiver: SearchPageAssistant) : (ArrayList<Any>) -> Unit {
    override fun invoke(p1: ArrayList<Any>) {
        receiver.getRouteRestrictedAirportList(p1)
    }
}
