package session

/** Checks a login id (member number) against the configured loginIDRegex; a blank regex accepts digits only. */
class LoginIdValidator {
    fun isValid(loginId: String, regex: String?): Boolean =
        Regex(if (regex.isNullOrBlank()) "^[0-9]+$" else regex).matches(loginId.trim())
}
