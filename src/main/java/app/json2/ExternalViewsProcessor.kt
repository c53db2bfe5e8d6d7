package app.json2

import android.view.View
import android.webkit.WebView
import app.screenrecord.RecordingState
import app.screenrecord.ScreenGraphCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject
import screenrecord.CaptureResult

/**
 * The views of a snapshot whose content the view tree does not hold (web views): met while the tree
 * is captured, they are marked in their node; a snapshot that has them is delivered through here.
 */
class ExternalViewsProcessor {
    private val externalViews = mutableListOf<Pair<RawSnapshot, View>>()

    fun hasExternalViews(): Boolean = synchronized(externalViews) { externalViews.isNotEmpty() }

    /** Called for each captured node: a web view is remembered with its node, which records its page. */
    fun process(view: View, snapshot: RawSnapshot) {
        if (view !is WebView) return
        snapshot.json = JSONObject().put("url", view.url ?: JSONObject.NULL)
        snapshot.state = 2
        synchronized(externalViews) { externalViews.add(snapshot to view) }
    }

    /** Delivers a snapshot that has external views, then forgets them for the next one. */
    suspend fun process(
        snapshotData: SnapshotData,
        screenName: String,
        captureResult: CaptureResult,
        callback: ScreenGraphCallback,
        state: MutableSharedFlow<RecordingState>,
    ) {
        synchronized(externalViews) { externalViews.clear() }
        state.emit(RecordingState.Finished.INSTANCE)
        callback.onSnapshotReady(snapshotData, screenName, captureResult.isFullScreen)
    }
}
