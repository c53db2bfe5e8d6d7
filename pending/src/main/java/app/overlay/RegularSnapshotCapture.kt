package app.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import overlay.capture.RegularCapture

class RegularSnapshotCapture(
    private val viewModel: OverlayViewModel
) {

    /**
     * The use case is read on each call, and the capture runs on IO, not the caller's dispatcher.
     */
    suspend fun capture() {

        val regularUseCase = viewModel.regularUseCase
        // the capture object is itself the block run on the IO dispatcher
        withContext(
            Dispatchers.IO,
            RegularCapture(
                useCase = regularUseCase
            )
        )

    }
}
