package app.visibility

import app.visibility.model.TrackedComponent

/** One batch of visibility transitions with the hierarchy they were seen in. */
data class ComponentTransitions(
    val invisibleToVisible: List<TrackedComponent>,
    val visibleToInvisible: List<TrackedComponent>,
    val hierarchy: List<TrackedComponent>,
)
