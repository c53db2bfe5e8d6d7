/*
 * Runs a ScrollView capture on Dispatchers.IO with the view model's use case and the supplied view
 * config.
 */
package app.overlay

import app.screenrecord.SnapshotConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import overlay.capture.ScrollViewCapture

class ScrollViewSnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val scrollSnapshot: SnapshotConfig.ViewConfig
) {

    suspend fun capture() {
        // Taken from the view model at call time rather than at construction.
        val scrollViewUseCase = viewModel.scrollViewUseCase
        // the capture object is itself the block run on the IO dispatcher
        withContext(
            Dispatchers.IO,
            ScrollViewCapture(
                useCase = scrollViewUseCase,
                config = scrollSnapshot
            )
        )

    }
}
