/*
 * Runs a scroll capture under one fresh ID; each callback call emits Stopped under the overlay
 * mutex, then progress against the content height, then reports the result.
 */
package overlay.capture

import capturesource.ScrollCaptureSource
import kotlinx.coroutines.yield
import screenrecord.CaptureResult
import app.screenrecord.RecordingState
import java.util.UUID

class VerticalComposeLanreVan(private val captureSource: ScrollCaptureSource,
                                   private val overlay: VerticalComposeScrollUseCase) {
  suspend fun capture(): Result<Unit> = runCatching {
    val captureID = UUID.randomUUID().toString()
    captureSource.capture { scrollPosition ->
      overlay.mutex.runExclusive {
        overlay.reporter.events.emit(RecordingState.Stopped)
      }
      val result = CaptureResult.LanreVanResult(captureID, scrollPosition, captureSource)
      overlay.reporter.events.emit(
        RecordingState.SnapshotProgress(progressPx = scrollPosition, totalPx = captureSource.contentHeight())
      )
      overlay.reporter.report(result)
    }
  }.onFailure {
    // yield throws if this coroutine was cancelled, so a cancellation caught by runCatching is not
    // reported as an error.
    yield()
    overlay.reporter.reportError(it)
  }
}
