/*
 * Runs a lazy capture under one fresh ID; each callback call waits a configured delay, builds a
 * result from the visible rect and snapshot data, emits Stopped under the mutex guard, then
 * progress, then reports it. Failures go to reportError.
 */
package overlay.capture

import android.graphics.Rect
import android.graphics.RectF
import capturesource.LazyCaptureSource
import preferences.FeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import screenrecord.CaptureResult
import app.screenrecord.RecordingState
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VerticalComposeLazyCapture(private val overlay: VerticalComposeLazyUseCase, private val captureSource: LazyCaptureSource) {
  suspend fun capture(): Result<Unit> = runCatching {
    // Per-step pause read from settings, defaulting to 0 ms; a value of 150 pauses 150 ms before
    // each callback call's work.
    val delay = overlay.settings.getInt(FeatureFlags.CLIENT_MODE_LONG_SNAPSHOT_SCROLL_DELAY_MILLISECONDS, 0)
      .toDuration(DurationUnit.MILLISECONDS)
    val captureID = UUID.randomUUID().toString()
    captureSource.capture { scrollX, scrollY, snapshot, bitmap, allSnapshots ->
      delay(delay)
      val visibleRect: Rect = captureSource.visibleRect()
      val visibleContentRect = RectF(visibleRect)
      val roundedRect = Rect()
      visibleContentRect.roundOut(roundedRect)
      val result =
        CaptureResult.LazyCaptureResult(captureID, captureSource, scrollX, scrollY, roundedRect, snapshot, bitmap, allSnapshots)
      overlay.mutexGuard.runExclusive {
        overlay.reporter.events.emit(RecordingState.Stopped)
      }
      overlay.reporter.events.emit(RecordingState.SnapshotProgress(progressPx = scrollY, totalPx = scrollX))
      overlay.reporter.report(result)
    }
  }.onFailure {
    // yield rethrows cancellation, so a cancelled capture skips reportError.
    yield()
    overlay.reporter.reportError(it)
  }
}
