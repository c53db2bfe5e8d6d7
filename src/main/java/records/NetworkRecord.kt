package records

/**
 * One HTTP call as an add-on library (error analysis) hands it to the SDK: what was called, status,
 * sizes and times, header and body-attribute names with their values, bodies and query parameters.
 */
class NetworkRecord @JvmOverloads constructor(
    val url: String,
    val method: String,
    val statusCode: Int,
    val timestamp: Long,
    val duration: Long,
    val requestSize: Long = 0,
    val responseSize: Long = 0,
    val requestHeaders: List<String> = emptyList(),
    val requestHeaderValues: List<String> = emptyList(),
    val responseHeaders: List<String> = emptyList(),
    val responseHeaderValues: List<String> = emptyList(),
    val requestBodyAttributes: List<String> = emptyList(),
    val requestBodyAttributeValues: List<String> = emptyList(),
    val responseBodyAttributes: List<String> = emptyList(),
    val responseBodyAttributeValues: List<String> = emptyList(),
    val requestBody: ByteArray? = null,
    val responseBody: ByteArray? = null,
    val queryParameters: String? = null,
)
