/*
 * A singleton action that creates a new event object on every call and dispatches it through the
 * shared EventBus instance.
 */
package com.dalrotia.mdp.searchpage.searchPage.assistant

import app.eventbus.EventBus
import app.events4.ConfirmData as EmptyEvent

internal object PostEmptyEventAction : () -> Unit {
    override fun invoke() {
        EventBus.getInstance().dispatch(EmptyEvent())
    }
}
