/*
 * Forwards SearchData unchanged to the assistant's updateSearchUI, so the page can be refreshed
 * from that data.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.booking.model.SearchData

internal class UpdateSearchUIFunction(val receiver: SearchPageAssistant) : (SearchData) -> Unit {
    override fun invoke(p1: SearchData) {
        receiver.updateSearchUI(p1)
    }
}
