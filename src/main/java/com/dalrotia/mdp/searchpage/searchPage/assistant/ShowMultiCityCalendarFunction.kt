/*
 * Forwards multi-city data and an integer, in order, to the assistant's showMultiCityCalendar.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.booking.model.MultiCityData

// MultiCity callbacks
internal class ShowMultiCityCalendarFunction(val receiver: SearchPageAssistant) : (MultiCityData, Int) -> Unit {
    override fun invoke(p1: MultiCityData, p2: Int) {
        receiver.showMultiCityCalendar(p1, p2)
    }
}
