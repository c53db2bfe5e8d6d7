/*
 * Exposes the assistant's addNewMultiCityItem as a no-argument function value, so it can be passed
 * wherever a plain action is expected.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class AddNewMultiCityItemFunction(val receiver: SearchPageAssistant) : () -> Unit {
    override fun invoke() {
        receiver.addNewMultiCityItem()
    }
}
