/*
 * Holds a byte payload with its URL; equality and hashing use the array contents, so two
 * containers with the same bytes and URL are equal.
 */
package batch

internal data class BatchContainer(
    val payload: ByteArray,
    val url: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatchContainer

        if (!payload.contentEquals(other.payload)) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        var result = payload.contentHashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
