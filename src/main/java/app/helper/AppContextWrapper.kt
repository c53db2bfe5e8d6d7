package app.helper

import android.content.Context
import android.content.res.Configuration
import app.session2.SessionInfo
import app.text.StringUtilsKt

/** Gives an activity a base context in the app's language (SessionInfo's language code), whatever the device's. */
object AppContextWrapper {
    fun wrap(context: Context): Context {
        val languageCode = SessionInfo.getDefaultLangCode()
        if (languageCode.isEmpty()) return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(StringUtilsKt.toLocale(languageCode))
        return context.createConfigurationContext(configuration)
    }
}
