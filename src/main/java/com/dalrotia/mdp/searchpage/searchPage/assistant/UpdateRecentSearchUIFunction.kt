/*
 * Forwards a RecentSearchType unchanged to the assistant's updateRecentSearchUI for the
 * recent-search display.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import state.RecentSearchType

internal class UpdateRecentSearchUIFunction(val receiver: SearchPageAssistant) : (RecentSearchType) -> Unit {
    override fun invoke(p1: RecentSearchType) {
        receiver.updateRecentSearchUI(p1)
    }
}
