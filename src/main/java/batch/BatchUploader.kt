package batch

import app.log.AppLog
import com.solraren.proto.sessionreplay.v1.SessionRecordingV1
import eventbus.EventSubscriber
import events.Event
import session.tracking.ParamProvider
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executor
import java.util.zip.GZIPOutputStream

/**
 * Sends recorded events to the recording endpoint: one gzip'd EventPayload per batch, POSTed to the
 * session-replay URL with the session/tracking query parameters (let, rst, rt, etrp, etrs).
 */
class BatchUploader(
    private val url: () -> String,
    private val params: List<ParamProvider>,
    private val subscribers: List<EventSubscriber>,
    private val executor: Executor,
) {
    /** Tells the trackers of the events, then sends them as one batch. */
    fun send(recorded: List<Event>, events: List<SessionRecordingV1.Event>) {
        recorded.forEach { event -> subscribers.forEach { it.onEvent(event) } }
        val payload = SessionRecordingV1.EventPayload.newBuilder()
            .setVersion(SessionRecordingV1.EventPayloadVersion.newBuilder().setVersion(PAYLOAD_VERSION))
            .addAllEvents(events)
            .build()
        val query = params.joinToString("&") { provider ->
            val (key, value) = provider.toParam()
            key + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val bytes = gzip(payload.toByteArray())
        // The URL is read on the upload thread, where it may first have to load the project configuration.
        executor.execute { post(BatchContainer(bytes, url() + "?" + query)) }
    }

    private fun post(batch: BatchContainer) {
        try {
            val connection = URL(batch.url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-protobuf")
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.outputStream.use { it.write(batch.payload) }
                val code = connection.responseCode
                logger.debug("Batch of ${batch.payload.size} bytes sent, HTTP $code")
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            logger.error("Batch upload failed: $e")
        }
    }

    companion object {
        const val PAYLOAD_VERSION = 1
        private val logger = AppLog("BatchUploader")

        fun gzip(bytes: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            GZIPOutputStream(out).use { it.write(bytes) }
            return out.toByteArray()
        }
    }
}
