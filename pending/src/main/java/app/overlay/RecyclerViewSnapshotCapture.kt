/*
 * Runs a RecyclerView capture on Dispatchers.IO using the view model's use case and the view
 * config passed at construction.
 */
package app.overlay

import app.screenrecord.SnapshotConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import overlay.capture.RecyclerViewCapture

class RecyclerViewSnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val recyclerSnapshot: SnapshotConfig.ViewConfig
) {

    /**
     * Suspends the caller until the capture completes; an exception thrown by the capture
     * propagates out of this call.
     */
    suspend fun capture() {

        val recyclerViewUseCase = viewModel.recyclerViewUseCase
        // the capture object is itself the block run on the IO dispatcher
        withContext(
            Dispatchers.IO,
            RecyclerViewCapture(
                useCase = recyclerViewUseCase,
                config = recyclerSnapshot
            )
        )

    }
}
