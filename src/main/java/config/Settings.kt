package config

/**
 * Where a web view's session cookie is written: the cookie domain and path, and whether the pages
 * are served over https (then the cookie is Secure and SameSite=None).
 */
data class Settings(
    val domain: String,
    val path: String,
    val isSecure: Boolean,
)
