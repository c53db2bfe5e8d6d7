package app.visibility

import app.visibility.model.TrackedComponent

/** The components visible now, in the order they became visible; each batch of transitions is reported against it. */
object ComponentHierarchy {
    private val visible = LinkedHashSet<TrackedComponent>()

    fun snapshot(): List<TrackedComponent> = synchronized(visible) { visible.toList() }

    fun apply(transitions: ComponentTransitions) = synchronized(visible) {
        visible.removeAll(transitions.visibleToInvisible.toSet())
        visible.addAll(transitions.invisibleToVisible)
    }
}
