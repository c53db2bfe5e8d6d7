/*
 * Forwards an integer straight to the assistant's deleteMultiCityItem; this class does no range
 * check.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class DeleteMultiCityItemFunction(val receiver: SearchPageAssistant) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        receiver.deleteMultiCityItem(p1)
    }
}
