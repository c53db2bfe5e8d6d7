package app.visibility.state

import io.heap.core.Heap

/** Component visibility is tracked while Heap records; its transitions are seen on the screen DispatchPreparer noted. */
object TrackingState {
    @Volatile
    var screen: String? = null

    fun isEnabled(): Boolean = Heap.isRecording()

    fun transitionContext(): String? = screen
}
