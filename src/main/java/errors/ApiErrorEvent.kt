package errors

import app.log.AppLog
import events.Event
import records.NetworkRecord

/** A failed API call of the session; its details are the log line written for it. */
class ApiErrorEvent(@JvmField val networkEvent: NetworkRecord) : Event {
    @JvmField val logger = ErrorLog()

    /** The details logged for this error (null until logged). */
    var details: String? = null
        private set

    override fun getTimestamp(): Long = networkEvent.timestamp

    inner class ErrorLog {
        fun log(message: String) {
            details = message
            appLog.warn(message)
        }
    }

    companion object {
        private val appLog = AppLog("ApiErrorEvent")

        /** Appends "label: {name=value, ...}" for the names given (nothing when there are none); a missing value is empty. */
        @JvmStatic
        fun appendHeaders(label: String, log: StringBuilder, names: List<String>?, values: List<String>?) {
            if (names.isNullOrEmpty()) {
                return
            }
            log.append(label).append(": {")
            names.forEachIndexed { index, name ->
                if (index > 0) log.append(", ")
                log.append(name).append('=').append(values?.getOrNull(index) ?: "")
            }
            log.append('}')
        }
    }
}
