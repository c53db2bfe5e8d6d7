package validation

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput

/** Checks a typed user id (member number or e-mail) and shows its error under the field. */
object UserIdValidator {
    @JvmStatic
    fun isEmpty(userId: String?): Boolean = userId.isNullOrBlank()

    @JvmStatic
    fun matches(userId: String, pattern: String): Boolean = Regex(pattern).matches(userId)

    @JvmStatic
    fun showError(field: TextInput, message: String) = field.setError(message)
}
