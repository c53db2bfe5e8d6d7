package errors

import events.Event

/** A crash of the session, queued for the SDK: its id, time into the session and where it came from. */
class CrashEvent(
    private val timestamp: Long,
    val crashId: Long,
    val relativeTime: Long,
    val errorSource: String,
) : Event {
    override fun getTimestamp(): Long = timestamp
}
