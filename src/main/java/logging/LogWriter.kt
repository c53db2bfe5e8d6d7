package logging

import app.log.AppLog
import breadcrumbs.BreadcrumbStore

/** Writes the log events add-on libraries report through the SDK (warnings, errors, critical errors) and leaves each as a breadcrumb. */
object LogWriter {
    private val log = AppLog("LibraryLog")

    fun logWarning(description: String, attrs: Map<String, Any?>?) {
        log.warn(line(description, attrs))
        BreadcrumbStore.add("WARN $description")
    }

    fun logError(description: String, errorType: String, errorMessage: String, stacktrace: String, attrs: Map<String, Any?>?) {
        log.error(line("$description [$errorType: $errorMessage]", attrs) + "\n" + stacktrace)
        BreadcrumbStore.add("ERROR $description [$errorType: $errorMessage]")
    }

    fun logCritical(description: String, stacktrace: String, attrs: Map<String, Any?>?) {
        log.error(line("CRITICAL $description", attrs) + "\n" + stacktrace)
        BreadcrumbStore.add("CRITICAL $description")
    }

    private fun line(text: String, attrs: Map<String, Any?>?) = if (attrs.isNullOrEmpty()) text else "$text $attrs"
}
