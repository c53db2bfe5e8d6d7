package com.dalrotia.mdp.searchpage.searchPage.assistant

import bus.AppEventBus
import events.EmptyEvent

/**
 * Stateless singleton; each call posts a new EmptyEvent to the shared bus.
 */
internal object PostEmptyEventAction : () -> Unit {
    override fun invoke() {
        AppEventBus.getInstance().post(EmptyEvent())
    }
}
