package app.util

/**
 * A value posted through LiveData that is handled once: an observer that re-attaches (after a
 * configuration change or a return from the back stack) does not see it again.
 */
class StateEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The value the first time it is asked for, null afterwards. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
