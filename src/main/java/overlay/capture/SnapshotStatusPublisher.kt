package overlay.capture

import app.log.AppLog
import app.screenrecord.RecordingState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Where a client-mode capture tells how it goes: its state and, while paging a scroller, its progress. */
class SnapshotStatusPublisher {
    @JvmField val state = MutableSharedFlow<RecordingState>(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    @JvmField val progressChannel = MutableSharedFlow<RecordingState>(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    @JvmField val logger = AppLog("SnapshotStatusPublisher")
}
