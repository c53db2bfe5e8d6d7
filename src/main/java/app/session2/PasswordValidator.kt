package app.session2

/** Checks a password against the pattern of the password rules the back end configures. */
class PasswordValidator {
    /** The whole password must match the pattern. */
    fun matches(password: String, regex: String): Boolean = Regex(regex).matches(password)
}
