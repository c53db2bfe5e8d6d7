/*
 * Captures the glass pane's root view as a snapshot and reports progress through the status
 * publisher's state flow. captureScreen wraps the root view in a ViewNode, builds a raw snapshot
 * with NodeSnapshotBuilder, packs it through buildSnapshotData and hands the result to
 * sendSnapshot. sendSnapshot either delegates to the external views processor or emits Finished
 * and calls the screen graph callback. Any throwable thrown while capturing is mapped to a failure
 * reason and emitted as Failed, together with the screen name.
 */
package overlay.capture

import nodes.ViewNode
import app.glasspane.GlassPane
import app.glasspane.GlassPaneState
import app.json2.ExternalViewsProcessor
import app.json2.RawSnapshot
import app.json2.SnapshotData
import app.log.AppLog
import app.screenrecord.CaptureConfig
import app.screenrecord.RecordingState
import app.screenrecord.ScreenGraphCallback
import app.snapshot.NodeSnapshotBuilder
import app.snapshot.SnapshotDependencies
import kotlinx.coroutines.yield
import screenrecord.CaptureResult

class UnifiedSnapshotRegularUseCase(
    val glassPane: GlassPane,
    val snapshotStatusPublisher: SnapshotStatusPublisher,
    val uiNodeSnapshotProcessorProvider: SnapshotDependencies,
    val externalViewsProcessor: ExternalViewsProcessor,
    val screenGraphCallback: ScreenGraphCallback,
    val uiNodeContext: ViewNode.ViewNodeFactory,
) {
    private val logger = AppLog("UnifiedSnapshotRegularUseCase")

    suspend fun sendSnapshot(
        snapshotData: SnapshotData,
        screenName: String,
        isFullScreen: Boolean,
    ) {
        // The external path is given a SUCCESS result and the state flow, and this method does not
        // emit Finished on that path.
        if (externalViewsProcessor.hasExternalViews()) {
            logger.info("Passing snapshot processing to external view")
            val captureResult =
                CaptureResult(CaptureResult.SUCCESS, isFullScreen)
            externalViewsProcessor.process(
                snapshotData,
                screenName,
                captureResult,
                screenGraphCallback,
                snapshotStatusPublisher.state
            )
        } else {
            logger.info("Sending snapshot")
            snapshotStatusPublisher.state.emit(RecordingState.Finished.INSTANCE)
            screenGraphCallback.onSnapshotReady(snapshotData, screenName, isFullScreen)
        }
    }

    suspend fun captureScreen(config: CaptureConfig) {

        try {
            // A missing root view returns without emitting any state. A glass pane that is not a
            // GlassPaneState throws here and ends in the catch below.
            val rootView = (glassPane as GlassPaneState).rootView.get() ?: return
            logger.info("Starting unified snapshot: $config")

            // Create the root node from the glass pane's root view
            val rootNode = ViewNode(uiNodeContext, rootView)

            // Subscribers see Cancelled first. A later direct send replaces it with Finished.
            snapshotStatusPublisher.state.emit(RecordingState.Cancelled.INSTANCE)

            val snapshotBuilder = NodeSnapshotBuilder(
                provider = uiNodeSnapshotProcessorProvider,
                config = config,
                rootNode = rootNode
            )

            val snapshot = snapshotBuilder.buildSnapshot()
            // A null screen name throws here. Its message lacks "hardware bitmap", so the catch
            // reports it as EncoderError.
            val screenNameResolved = snapshotBuilder.screenName
                ?: throw IllegalStateException("No preview bitmap")

            val rs = buildSnapshotData(snapshot)
            // A capture with no region counts as full screen.
            sendSnapshot(rs, screenNameResolved, config.region == null)
            logger.info("Done")
            return
        } catch (t: Throwable) {
            // yield throws if the coroutine was cancelled, so a cancellation is not reported as a
            // capture failure.
            yield()
            // Use glassPane directly for screen name
            val screenName = (glassPane as GlassPaneState).screenName ?: ""
            // The checks run in order. An OutOfMemoryError maps to Interrupted whatever its
            // message says.
            val reason = when {
                t is OutOfMemoryError -> RecordingState.FailureReason.Interrupted.INSTANCE
                t.message?.contains("hardware bitmap") == true -> RecordingState.FailureReason.UnknownFailure.INSTANCE
                else -> RecordingState.FailureReason.EncoderError.INSTANCE
            }
            snapshotStatusPublisher.logger.errorWithThrowable(t, "Failed to capture screen: $reason")
            snapshotStatusPublisher.state.emit(
                RecordingState.Failed(reason, screenName)
            )
        }
    }

    fun buildSnapshotData(
        rawSnapshot: RawSnapshot,
    ): SnapshotData {
        // Build the snapshot data from the glass pane state
        val state = glassPane as GlassPaneState
        // Pairs the single raw snapshot with the glass pane's current bounds and view slices. A
        // null screen name becomes an empty string.
        return SnapshotData().apply {
            bounds = state.bounds
            screenName = state.screenName ?: ""
            viewSlices = (glassPane as GlassPaneState).viewSlices
            this.rawSnapshots = listOf(rawSnapshot)
        }
    }

}
