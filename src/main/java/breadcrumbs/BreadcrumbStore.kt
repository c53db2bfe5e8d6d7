package breadcrumbs

import records.CrashRecord

/**
 * The trail of what happened before an error (the SDK's warnings, errors and crashes), the latest
 * MAX_BREADCRUMBS kept, and the crash reports handed over for sending.
 */
object BreadcrumbStore {
    private const val MAX_BREADCRUMBS = 100
    private val breadcrumbs = ArrayDeque<String>()
    private val crashReports = mutableListOf<ByteArray>()

    @Synchronized
    fun add(breadcrumb: String) {
        if (breadcrumbs.size == MAX_BREADCRUMBS) {
            breadcrumbs.removeFirst()
        }
        breadcrumbs.addLast(breadcrumb)
    }

    /** Oldest first. */
    @Synchronized
    fun getAll(): List<String> = breadcrumbs.toList()

    fun record(data: CrashRecord.CrashData) {
        add("crash ${data.crashId} (${data.context.errorSource}) at ${data.relativeTime} ms")
    }

    /** A crash report handed over for sending: kept here (the app has no crash-report upload). */
    @Synchronized
    fun sendCrash(crashData: ByteArray) {
        crashReports.add(crashData)
    }
}
