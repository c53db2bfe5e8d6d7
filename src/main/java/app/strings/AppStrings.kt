package app.strings

import strings.RemoteConfig

/** The app's labels and config values under the names the profile, timetable and trip screens use; all read strings.RemoteConfig. */
class AppStrings {
    companion object {
        fun getString(key: String): String = RemoteConfig.getString(key)
        fun getValue(key: String): String = RemoteConfig.getValue(key)
        fun getConfigValue(key: String): String = RemoteConfig.getConfigValue(key)
        fun getRaw(key: String): String = RemoteConfig.getRaw(key)
    }
}

/** The same store as a lower-case object (the trip list adapter writes strings.getString / strings.getRaw). */
object strings {
    fun getString(key: String): String = RemoteConfig.getString(key)
    fun getRaw(key: String): String = RemoteConfig.getRaw(key)
}
