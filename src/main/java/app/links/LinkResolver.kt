package app.links

import strings.RemoteConfig

/**
 * Resolves a home card link: a link that names a remote config key gives the URL configured under
 * it; any other link gives "" so the caller keeps the link as it is.
 */
object LinkResolver {
    fun resolve(link: String): String? = RemoteConfig.getString(link)
}
