package app.screenrecord

import app.json2.SnapshotData
import app.log.AppLog
import preferences.PreferencesStore
import remoteconfig.ConfigProvider
import session.tracking.SessionReplayUrl
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Sends each client-mode snapshot to the recording back end, next to the recording upload:
 * POST {base}/v2/snapshot-mobile as JSON (base as for the recording: the developer URL or the
 * project configuration's endpoint). Sent off the caller's thread.
 */
class SnapshotUploader(
    private val preferences: PreferencesStore,
    private val configProvider: ConfigProvider,
    private val executor: Executor = Executors.newSingleThreadExecutor(),
) : ScreenGraphCallback {
    private val logger = AppLog("SnapshotUploader")

    override fun onSnapshotReady(snapshotData: SnapshotData, preview: String, isFullScreen: Boolean) {
        val body = snapshotData.toJson()
            .put("preview", preview)
            .put("isFullScreen", isFullScreen)
            .toString()
        val url = SessionReplayUrl(preferences, configProvider).url.removeSuffix("/v2/recording-mobile") + "/v2/snapshot-mobile"
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                    logger.info("Snapshot sent: ${connection.responseCode}")
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                logger.errorWithThrowable(e, "Snapshot not sent")
            }
        }
    }
}
