/*
 * Helpers for UTF-8 URL encoding and timestamp formatting, with yyyy-MM-dd as the default format.
 */
package utils

import app.text.CalendarUtilsKt
import java.net.URLEncoder

fun String.encodeUrl(): String = URLEncoder.encode(this, "UTF-8")
fun Long.formatTimestamp(format: String = "yyyy-MM-dd"): String = CalendarUtilsKt.formatTimestamp(this, format)
