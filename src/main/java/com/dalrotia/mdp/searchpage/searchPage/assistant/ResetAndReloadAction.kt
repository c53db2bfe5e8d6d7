/*
 * Clears the stopover section, then reruns the calendar restriction handler with the assistant's
 * departure and arrival codes.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.searchpage.searchPage.interfaces.SearchPageInterface

internal class ResetAndReloadAction(
    private val pageInterface: SearchPageInterface,
    private val receiver: SearchPageAssistant
) : () -> Unit {
    override fun invoke() {
        pageInterface.stopoverSection.clear()
        // Both codes are read at call time, so the handler sees the current selection.
        receiver.handleSearchManagementCalendarRestriction(
            receiver.getDepartureCode(),
            receiver.getArrivalCode()
        )
    }
}
