/*
 * Wraps one scroll-view capture request so it can be run later as a suspend call, forwarding its
 * stored arguments to the capture use case.
 */
package overlay.capture

import app.screenrecord.SnapshotConfig

class ScrollViewCaptureLambda(
    val captureUseCase: ScrollViewCaptureUseCase,
    val pageIndex: Int,
    val viewportTop: Int,
    val viewportLeft: Int,
    val flags: Int,
    val snapshotId: String,
    val snapshotConfig: SnapshotConfig,
) {
    suspend operator fun invoke() {
        // Passes the following page index, so a lambda built with pageIndex 0 captures page 1.
        captureUseCase.capture(
            pageIndex + 1,
            viewportTop,
            viewportLeft,
            flags,
            snapshotId,
            snapshotConfig
        )
    }
}
