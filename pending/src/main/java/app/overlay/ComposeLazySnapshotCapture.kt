/*
 * Runs a vertical Compose lazy-list capture on Dispatchers.IO, combining the view model's use case
 * with the source passed at construction.
 */
package app.overlay

import app.compose.LazyCaptureSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import overlay.capture.VerticalComposeLazyCapture

class ComposeLazySnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val lazySnapshot: LazyCaptureSource
) {

    suspend fun capture() {

        // Read on every call, so the capture uses whatever use case the view model holds at that
        // moment.
        val composeLazyUseCase = viewModel.composeLazyUseCase
        // the capture object is itself the block run on the IO dispatcher
        withContext(
            Dispatchers.IO,
            VerticalComposeLazyCapture(
                useCase = composeLazyUseCase,
                lazySource = lazySnapshot
            )
        )
    }
}
