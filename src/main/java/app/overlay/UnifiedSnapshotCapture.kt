/*
 * Hands the stored capture config to the view model's unified use case, running in the caller's
 * coroutine context.
 */
package app.overlay

import app.screenrecord.CaptureConfig

class UnifiedSnapshotCapture(
    private val viewModel: OverlayViewModel,
    private val unifiedSnapshot: CaptureConfig
) {

    suspend fun capture() {

        viewModel.unifiedUseCase.captureScreen(unifiedSnapshot)

    }
}
