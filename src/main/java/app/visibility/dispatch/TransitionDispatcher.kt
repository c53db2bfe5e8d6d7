package app.visibility.dispatch

import app.visibility.ComponentTransitions
import app.visibility.processing.TransitionProcessor

/** Sends a batch once processed, unless nothing in it changes what is visible. */
object TransitionDispatcher {
    fun dispatch(transitions: ComponentTransitions, processor: TransitionProcessor, send: (ComponentTransitions) -> Unit) {
        val processed = processor.process(transitions)
        if (processed.invisibleToVisible.isNotEmpty() || processed.visibleToInvisible.isNotEmpty()) {
            send(processed)
        }
    }
}
