package app.screenrecord

import app.json2.SnapshotData

/** Receives a finished client-mode snapshot with the screen's preview image (Base64 PNG). */
interface ScreenGraphCallback {
    fun onSnapshotReady(snapshotData: SnapshotData, preview: String, isFullScreen: Boolean)
}
