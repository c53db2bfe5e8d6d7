package app.visibility.processing

import app.visibility.ComponentHierarchy
import app.visibility.ComponentTransitions

/** Keeps the transitions that change what is visible (against the batch's hierarchy) and applies them to the hierarchy. */
class TransitionProcessor {
    fun process(transitions: ComponentTransitions): ComponentTransitions {
        val visible = transitions.hierarchy.toSet()
        val processed = transitions.copy(
            invisibleToVisible = transitions.invisibleToVisible.filter { it !in visible }.distinct(),
            visibleToInvisible = transitions.visibleToInvisible.filter { it in visible }.distinct(),
        )
        ComponentHierarchy.apply(processed)
        return processed
    }
}
