package com.dalrotia.mdp.searchpage.searchPage.assistant

import com.dalrotia.mdp.reduxAppStore.models.search.TabViewObject

internal class TabSelectedFunction(val receiver: SearchPageAssistant) : (TabViewObject) -> Unit {
    /**
     * Forwards the selected tab object unchanged to receiver.onTabSelected.
     */
    override fun invoke(p1: TabViewObject) {
        receiver.onTabSelected(p1)
    }
}
