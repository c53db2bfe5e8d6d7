package com.bridavia.ebtframework.livedata

import androidx.lifecycle.Observer
import app.util.StateEvent

/**
 * Observes a LiveData of [StateEvent]s and hands each event's value to [onEvent] once.
 */
class LiveDataFunctionObserver<T>(private val onEvent: (T) -> Unit) : Observer<StateEvent<T>> {
    override fun onChanged(event: StateEvent<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
