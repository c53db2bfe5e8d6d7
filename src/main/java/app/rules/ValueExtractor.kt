package app.rules

import strings.RemoteConfig

/**
 * The rule engine's fact values: a uiFact or a site parameter is looked up by its key in the
 * app's configuration (site parameters, labels, base parameters); an unknown key reads as "".
 */
object ValueExtractor {
    @JvmStatic
    fun extract(key: String): String = RemoteConfig.lookup(key)?.toString() ?: ""
}
