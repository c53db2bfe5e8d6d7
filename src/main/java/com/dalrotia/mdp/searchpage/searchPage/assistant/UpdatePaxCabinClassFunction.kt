/*
 * Exposes the assistant's updatePaxCabinClassRestrictions as a no-argument function value.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal class UpdatePaxCabinClassFunction(val receiver: SearchPageAssistant) : () -> Unit {
    override fun invoke() {
        receiver.updatePaxCabinClassRestrictions()
    }
}
