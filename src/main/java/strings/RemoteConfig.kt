package strings

import app.cache.AppCache
import app.config.remote.RemoteConfigManager
import app.errors.ErrorObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's labels and configuration values: site parameters, base parameters, labels and the
 * error list that the splash screen loads from the bundled app data (or the stored copy), plus the
 * remote values that RemoteConfigManager fetches. Every getter looks a key up in the labels, then
 * the site parameters, then the base parameters, and gives "" when none holds it.
 */
class RemoteConfig {
    companion object AppStringsAccessor {
        @JvmField val INSTANCE = this
        @JvmField val instance = this
        @JvmField val accessor = this
        @JvmField val appStrings = this
        @JvmField val config = this
        @JvmField val holder = this
        @JvmField val companion = this
        @JvmField val Companion = this

        private var labels = JSONObject()
        private var siteParams = JSONObject()
        private var baseParams = JSONObject()
        private var errors = JSONObject()

        private fun parse(json: String?) = try { JSONObject(json ?: "") } catch (e: Exception) { JSONObject() }

        @JvmStatic fun saveLabels(json: String?) { labels = parse(json) }
        @JvmStatic fun saveSiteParams(json: String?) { siteParams = parse(json) }
        @JvmStatic fun saveBaseParams(json: String?) { baseParams = parse(json) }
        @JvmStatic fun saveErrorList(json: String?) { errors = parse(json) }

        /** The raw value (text, number, JSON object or array) stored under the key, or null. */
        /** Then the app data kept in AppCache (the airport list and routes the splash and the route updates store there). */
        @JvmStatic fun lookup(key: String): Any? = labels.opt(key) ?: siteParams.opt(key) ?: baseParams.opt(key) ?: AppCache.instance.cache[key]

        @JvmStatic fun getString(key: String): String = lookup(key)?.toString() ?: ""
        /** The text with {0}, {1} ... replaced by the arguments in order. */
        @JvmStatic fun getString(key: String, vararg args: String?): String =
            args.foldIndexed(getString(key)) { i, text, arg -> text.replace("{$i}", arg ?: "") }
        @JvmStatic fun getFormatted(key: String, vararg args: String?) = getString(key, *args)
        @JvmStatic fun getFormattedString(key: String, vararg args: String?) = getString(key, *args)
        @JvmStatic fun getText(key: String) = getString(key)
        @JvmStatic fun text(key: String) = getString(key)
        @JvmStatic operator fun get(key: String) = getString(key)
        @JvmStatic fun getLabel(key: String) = getString(key)
        @JvmStatic fun getMessage(key: String) = getString(key)
        @JvmStatic fun getTranslation(key: String) = getString(key)
        @JvmStatic fun getLocalizedString(key: String) = getString(key)
        @JvmStatic fun getLocalizedText(key: String) = getString(key)
        @JvmStatic fun getStringResource(key: String) = getString(key)
        @JvmStatic fun getValue(key: String) = getString(key)
        @JvmStatic fun value(key: String) = getString(key)
        @JvmStatic fun getConfig(key: String) = getString(key)
        @JvmStatic fun getConfigValue(key: String) = getString(key)
        @JvmStatic fun getConfigString(key: String) = getString(key)
        @JvmStatic fun getStringValue(key: String) = getString(key)
        @JvmStatic fun getKeyValue(key: String) = getString(key)
        @JvmStatic fun getParam(key: String) = getString(key)
        @JvmStatic fun getParameter(key: String) = getString(key)
        @JvmStatic fun getSetting(key: String) = getString(key)
        @JvmStatic fun getFlag(key: String) = getString(key)
        @JvmStatic fun getHost(key: String) = getString(key)
        @JvmStatic fun getUrl(key: String) = getString(key)
        @JvmStatic fun getRaw(key: String) = getString(key)
        @JvmStatic fun getRawText(key: String) = getString(key)

        /** The value fetched by RemoteConfigManager; without one, the local value. */
        @JvmStatic fun getRemoteValue(key: String): String =
            RemoteConfigManager.INSTANCE.remoteConfig.getString(key).ifEmpty { getString(key) }

        /** Hands the raw value (null when missing) to the callback. */
        @JvmStatic fun lookup(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun observe(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun load(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun fetchValue(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun fetchList(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun readConfigValue(key: String, callback: (Any?) -> Unit) = callback(lookup(key))
        @JvmStatic fun observeString(key: String, callback: (Any?) -> Unit) = callback(getString(key))

        @JvmStatic fun getKeys(): Set<String> = listOf(labels, siteParams, baseParams).flatMap { it.keys().asSequence().toList() }.toSet()

        /** The names listed under "fileNames" (a JSON array or a comma-separated text). */
        @JvmStatic fun getFileNames(): List<String> = when (val names = lookup("fileNames")) {
            is JSONArray -> (0 until names.length()).map { names.getString(it) }
            null -> emptyList()
            else -> names.toString().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }

        /** The error entry {localizedMessage, severity} stored under the id, or null. */
        @JvmStatic fun getError(id: String): ErrorObject? = errors.optJSONObject(id)?.let {
            ErrorObject(id.toIntOrNull() ?: 0, it.optString("localizedMessage"), it.optString("severity"))
        }

        /** True when no labels or parameters are loaded (the process restarted past the splash). */
        @JvmStatic fun isRestartRequired() = labels.length() == 0 && siteParams.length() == 0
    }
}
