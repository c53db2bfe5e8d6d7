/*
 * A single shared object whose invoke does nothing, for places that require a no-argument action.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
