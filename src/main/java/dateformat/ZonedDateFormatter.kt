package dateformat

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A parsed date (UTC) that can be written in any pattern. */
class ZonedDateFormatter(private val date: Date) {
    fun format(pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    companion object {
        /** Null when the text doesn't match the pattern. */
        @JvmStatic
        fun parse(text: String, pattern: String): ZonedDateFormatter? = try {
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC"); isLenient = false }
                .parse(text)?.let { ZonedDateFormatter(it) }
        } catch (e: java.text.ParseException) {
            null
        }
    }
}
