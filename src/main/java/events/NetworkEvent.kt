package events

import app.telemetry.TelemetryManager
import network.body.HttpBodyCapture
import network.body.TelemetrySender

/**
 * One HTTP call of the app as the replay SDK records it: what was called, its status, when and how
 * long, and its bodies (captured on first read, within the size limit).
 */
class NetworkEvent(
    val url: String,
    val method: String,
    val statusCode: Int,
    val requestBody: ByteArray?,
    val responseBody: ByteArray?,
    /** The response's declared length, when it has one. */
    val contentLength: Int?,
    private val timestamp: Long,
    val duration: Long,
) : Event {
    val bodies = HttpBodyCapture(this, TelemetryLimits)

    override fun getTimestamp(): Long = timestamp

    /** Bodies over the limit are told to the SDK's telemetry as custom events (size and limit). */
    private object TelemetryLimits : TelemetrySender {
        override fun reportSizeExceeded(name: String, size: Int, limit: Long) {
            TelemetryManager.INSTANCE.trackCustomEvent(name, mapOf("size" to size, "limit" to limit))
        }
    }
}
