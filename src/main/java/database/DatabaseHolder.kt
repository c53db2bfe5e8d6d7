package database

import app.session2.SessionInfo
import app.text.isAffirmative
import strings.RemoteConfig

/** The session's market and language, and whether the site offers miles (pay-with-miles), as the booking requests read them. */
object DatabaseHolder {
    @JvmStatic
    val market: String get() = SessionInfo.getMarket()

    @JvmStatic
    val language: String get() = SessionInfo.getLanguage()

    @JvmStatic
    val isMilesEnabled: Boolean get() = RemoteConfig.getString("enablePayWithMiles").isAffirmative()
}
