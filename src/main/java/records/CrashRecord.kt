package records

/** A crash as the error-analysis library reports it: when, and its data (id, time into the session, where it came from). */
class CrashRecord(val timestamp: Long, val data: CrashData) {
    class CrashData(val crashId: Long, val relativeTime: Long, val context: CrashContext)

    class CrashContext(val errorSource: String?)
}
