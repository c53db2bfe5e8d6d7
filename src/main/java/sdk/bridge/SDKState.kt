/*
 * Holds two flags and compares by content, so two instances with the same enabled and tracking
 * values are equal and hash alike.
 */
package sdk.bridge

internal class SDKState(private val enabled: Boolean, private val tracking: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SDKState
        return enabled == other.enabled && tracking == other.tracking
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        // Multiplying by 31 keeps swapped flags apart: (true, false) and (false, true) hash
        // differently.
        result = 31 * result + tracking.hashCode()
        return result
    }
}
