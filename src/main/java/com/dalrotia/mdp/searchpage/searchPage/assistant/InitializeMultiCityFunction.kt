/*
 * Exposes the assistant's initializeMultiCityFP as a no-argument function value for callers.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class InitializeMultiCityFunction(val receiver: SearchPageAssistant) : () -> Unit {
    override fun invoke() {
        receiver.initializeMultiCityFP()
    }
}
