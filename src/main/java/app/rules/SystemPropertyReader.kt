package app.rules

import android.os.Build
import java.util.Locale

/**
 * Values of the device and platform for the rule engine, by the lowercased names a condition's
 * "systemProperty" gives; any other name is read as a JVM system property ("" when unset).
 */
object SystemPropertyReader {
    @JvmStatic
    fun read(name: String): String = when (name) {
        "platform", "os" -> "android"
        "osversion" -> Build.VERSION.RELEASE ?: ""
        "apilevel", "sdkversion" -> Build.VERSION.SDK_INT.toString()
        "model", "devicemodel" -> Build.MODEL ?: ""
        "manufacturer" -> Build.MANUFACTURER ?: ""
        "language" -> Locale.getDefault().language
        "country" -> Locale.getDefault().country
        else -> System.getProperty(name) ?: ""
    }
}
