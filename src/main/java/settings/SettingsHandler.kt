package settings

import config.Settings
import java.util.Date

/** Handles one recorded dispatch of web-view settings, at the given time. */
fun interface SettingsHandler {
    fun handle(settings: Settings, timestamp: Date)
}
