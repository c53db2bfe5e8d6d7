/*
 * Forwards the loading flag unchanged to the assistant's updateLoadingState.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class UpdateLoadingStateFunction(val receiver: SearchPageAssistant) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        receiver.updateLoadingState(p1)
    }
}
