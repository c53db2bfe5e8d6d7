package screenrecord

/** The outcome of one client-mode capture: its status and whether the whole screen was taken. */
open class CaptureResult(val status: Int, val isFullScreen: Boolean) {
    companion object {
        const val SUCCESS = 0
    }
}
