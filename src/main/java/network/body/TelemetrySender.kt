package network.body

/** Where the body capture reports a body it did not take because of its size. */
interface TelemetrySender {
    fun reportSizeExceeded(name: String, size: Int, limit: Long)
}
