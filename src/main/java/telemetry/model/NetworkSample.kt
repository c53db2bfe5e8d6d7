package telemetry.model

/** One network reading of the telemetry: bytes in total, received and sent, and whether the app was online. */
data class NetworkSample(val totalBytes: Long, val receivedBytes: Long, val sentBytes: Long, val online: Boolean)
