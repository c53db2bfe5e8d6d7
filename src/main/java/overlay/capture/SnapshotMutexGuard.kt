package overlay.capture

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnapshotMutexGuard {
    val mutex = Mutex()

    suspend fun runExclusive(block: () -> Unit) {
        if (!mutex.isLocked) return
        block()
        // Wait until the current holder releases the lock
        return mutex.withLock {}
    }
}
