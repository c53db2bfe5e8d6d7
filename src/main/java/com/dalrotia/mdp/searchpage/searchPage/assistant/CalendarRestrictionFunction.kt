/*
 * Forwards two strings, in the order received, to the assistant's calendar-restriction handler,
 * which ResetAndReloadAction calls with departure code first and arrival code second.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class CalendarRestrictionFunction(val receiver: SearchPageAssistant) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        receiver.handleSearchManagementCalendarRestriction(p1, p2)
    }
}
