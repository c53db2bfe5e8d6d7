package app.overlay

import android.content.Context
import android.view.WindowManager
import app.autostart.AutostartModule
import app.capture.SessionFactory
import app.component.AppComponent
import app.glasspane.GlassPaneState
import app.json2.ExternalViewsProcessor
import app.lifecycle2.CurrentActivityTracker
import app.screenrecord.CaptureConfig
import app.screenrecord.RecordingState
import app.screenrecord.ScreenGraphCallback
import app.screenrecord.SnapshotUploader
import app.snapshot.SnapshotDependencies
import config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import nodes.ViewNode
import overlay.capture.SnapshotMutexGuard
import overlay.capture.SnapshotStatusPublisher
import overlay.capture.UnifiedSnapshotRegularUseCase
import preferences.PreferencesStore
import kotlin.coroutines.CoroutineContext

/**
 * The client-mode overlay's state: it takes snapshots of the live screen (sent through the
 * snapshot uploader), tells their state in recordingState, and is reset when the screen stops or
 * closed with the overlay.
 */
class OverlayViewModel(
    val recordingState: MutableStateFlow<RecordingState>,
    private val context: Context,
    private val windowManager: WindowManager,
    private val liveActivityProvider: CurrentActivityTracker,
    private val preferences: PreferencesStore,
    val config: Configuration,
) {
    @JvmField val scope: CoroutineContext = SupervisorJob() + Dispatchers.Main
    @JvmField val snapshotGuard = SnapshotMutexGuard()
    val snapshotStatusPublisher = SnapshotStatusPublisher()
    /** Set once the overlay was closed. */
    val closed = MutableStateFlow(false)
    private val externalViewsProcessor = ExternalViewsProcessor()
    private val screenGraphCallback: ScreenGraphCallback =
        SnapshotUploader(preferences, AppComponent.getInstance(context).configProvider)
    private val captures = mutableListOf<Job>()
    private val statusCollector: Job

    init {
        statusCollector = CoroutineScope(scope).launch {
            merge(snapshotStatusPublisher.state, snapshotStatusPublisher.progressChannel).collect { recordingState.value = it }
        }
    }

    /** The snapshot use case over the screen that is live now. */
    val unifiedUseCase: UnifiedSnapshotRegularUseCase
        get() {
            val activity = liveActivityProvider.currentActivity.get() ?: throw IllegalStateException("No live screen to capture")
            return UnifiedSnapshotRegularUseCase(
                GlassPaneState(activity),
                snapshotStatusPublisher,
                SnapshotDependencies(SessionFactory(liveActivityProvider), externalViewsProcessor, snapshotStatusPublisher, snapshotGuard, preferences),
                externalViewsProcessor,
                screenGraphCallback,
                ViewNode.ViewNodeFactory(AutostartModule.viewGroupFilter.value, false),
            )
        }

    /** Takes a snapshot of the live screen (the whole of it, scrollers page by page); fails at once without one. */
    fun snapshot(captureConfig: CaptureConfig = CaptureConfig()): Job {
        if (liveActivityProvider.currentActivity.get() == null) {
            recordingState.value = RecordingState.Failed(RecordingState.FailureReason.ScreenNotVisible.INSTANCE, "")
            return Job().apply { complete() }
        }
        val job = CoroutineScope(scope).launch { UnifiedSnapshotCapture(this@OverlayViewModel, captureConfig).capture() }
        synchronized(captures) { captures.add(job) }
        return job
    }

    /** Stops the captures under way; the overlay is idle again. */
    fun reset() {
        synchronized(captures) {
            captures.forEach { it.cancel() }
            captures.clear()
        }
        recordingState.value = RecordingState.Idle.INSTANCE
    }

    /** The overlay closes: captures stop and closed is set. */
    fun close() {
        reset()
        statusCollector.cancel()
        closed.value = true
    }
}
