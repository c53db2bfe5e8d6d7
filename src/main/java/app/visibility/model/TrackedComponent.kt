package app.visibility.model

/** A component of the app's screens whose visibility is reported to Heap, known by its name. */
data class TrackedComponent(val name: String)
