/*
 * Runs a vertical Compose scroll capture on Dispatchers.IO, pairing the given source with the view
 * model's scroll use case.
 */
package app.overlay

import app.compose.LanreVanSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import overlay.capture.VerticalComposeLanreVan

class ComposeSnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val composeSnapshot: LanreVanSource
) {

    /**
     * Suspends until the capture block finishes; whatever the block returns is discarded.
     */
    suspend fun capture() {

        val verticalComposeScrollUseCase = viewModel.verticalComposeScrollUseCase
        // the capture object is itself the block run on the IO dispatcher
        withContext(
            Dispatchers.IO,
            VerticalComposeLanreVan(
                source = composeSnapshot,
                useCase = verticalComposeScrollUseCase
            )
        )
    }
}
