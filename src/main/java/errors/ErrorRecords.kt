package errors

/**
 * A custom error the app reports: its message, where it came from, the time relative to the
 * session start and the app's own attributes.
 */
data class CustomError(
    @JvmField val message: String?,
    @JvmField val errorSource: String?,
    @JvmField val relativeTime: Long?,
    @JvmField val customAttributes: Map<String, String>,
    val unixTimestampMs: Long,
)

/** A JavaScript error of a page shown in a web view, with its place in the script. */
data class JsError(
    @JvmField val message: String?,
    @JvmField val filename: String?,
    @JvmField val pageUrl: String?,
    @JvmField val lineNumber: Int?,
    @JvmField val colNumber: Int?,
    @JvmField val errorSource: String?,
    @JvmField val relativeTime: Long?,
    val unixTimestampMs: Long,
)
