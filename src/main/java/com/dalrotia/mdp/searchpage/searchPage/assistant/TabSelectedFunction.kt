/*
 * Forwards the selected tab unchanged to the assistant's onTabSelected.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.booking.model.TabSelection

internal class TabSelectedFunction(val receiver: SearchPageAssistant) : (TabSelection) -> Unit {
    override fun invoke(p1: TabSelection) {
        receiver.onTabSelected(p1)
    }
}
