/*
 * Forwards component visibility changes to Heap only while tracking is enabled. The two transition
 * lists and one hierarchy snapshot are bundled into ComponentTransitions. After DispatchPreparer
 * runs, the bundle goes with a new TransitionProcessor to TransitionDispatcher, whose callback
 * passes its argument's lists and hierarchy to Heap.
 */
package app.visibility

import app.visibility.dispatch.TransitionDispatcher
import app.visibility.model.TrackedComponent
import app.visibility.prepare.DispatchPreparer
import app.visibility.processing.TransitionProcessor
import app.visibility.state.TrackingState
import io.heap.core.Heap

/**
 * Reports component visibility transitions to Heap.
 */
object VisibilityTransitionTracker {

    fun dispatchTransitions(
        invisibleToVisible: List<TrackedComponent>,
        visibleToInvisible: List<TrackedComponent>,
    ) {
        // Returning here, before any snapshot is taken, means disabled tracking does no further
        // work.
        if (!TrackingState.isEnabled()) return

        val hierarchy = ComponentHierarchy.snapshot()
        val transitions = ComponentTransitions(
            invisibleToVisible = invisibleToVisible,
            visibleToInvisible = visibleToInvisible,
            hierarchy = hierarchy,
        )

        DispatchPreparer.prepare()
        TransitionDispatcher.dispatch(
            transitions,
            TransitionProcessor(),
            ) {
            Heap.trackComponentTransition(
                it.invisibleToVisible,
                it.visibleToInvisible,
                null,
                TrackingState.transitionContext(),
                null,
                it.hierarchy
            )
        }
    }
}
