/*
 * Drives a two-field password confirmation form. It styles and labels the inputs from
 * RemoteConfig, validates them as the user types, leaves a field or presses submit, and then swaps
 * the form for a confirmation view. init wires everything in one pass, and startObserving and
 * stopObserving attach and detach the helpLink callbacks that bindPresenterCallbacks registers.
 * Validation runs through validatePasswords, which checks for an empty entry, then
 * validatePasswordRules against limits stored in AppPreferences, then validatePasswordsMatch for
 * the second field. A valid submit hands the first password to passwordService, and its result
 * becomes EventBus events.
 */
package app.confirmpassword

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.EventBus
import strings.RemoteConfig
import app.password4.PasswordChanger
import app.confirmpassword.state.FormScreenViews
import app.confirmpassword.state.RemoteCallLoader
import app.events4.NavigationData
import app.events4.LoadEvent
import app.events4.ResetEvent
import logging.Logger2 as Logger
import app.password3.PasswordInputKt.isPasswordEmpty
import app.password3.PasswordInputKt.setPasswordError
import preferences.AppPreferences
import app.session2.PasswordValidator
import app.style.applyColor
import app.style.applyViewStyle
import app.text.dpToPx
import style.TextStyler
import app.toast.ToastUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.parseJsonObject
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import java.lang.ref.WeakReference

/**
 * The views are reached through FormScreenViews. context feeds styling, toasts and
 * passwordService, and activity serves back navigation and the login NavigationData.
 */
class ConfirmPasswordPresenter(
    private val context: Context,
    private val activity: AppCompatActivity,
    private val confirmPasswordInterface: FormScreenViews
) {

    /**
     * Both inputs get the same wiring, each with its own PasswordTextWatcher and
     * FocusChangeListener. Live and on-blur validation therefore behave the same for the first
     * field and for emailInput, which holds the confirmation entry.
     */
    private fun setupInputs() {
        val view = confirmPasswordInterface

        view.titleView.applyViewStyle("credentialsInfoHeading", context)
        view.subtitleView.applyViewStyle("credentialsInfoContent", context)

        view.titleView.text = RemoteConfig.getString("tx_merciapps_loyalty_cnfrm_pwd_label")
        view.subtitleView.text = RemoteConfig.getString("tx_merciapps_loyalty_cnfrm_pwd_desc")

        view.passwordInput.let { input ->
            input.textInputLabel.text = RemoteConfig.getString("tx_merci_loyalty_change_password")

            input.textInputEditText.let {
                it.hint = RemoteConfig.getString("tx_merci_loyalty_change_passwordPlaceholder")
                it.contentDescription = "loyalty_change_password"

                it.addTextChangedListener(PasswordTextWatcher(it))
                it.onFocusChangeListener = FocusChangeListener()
            }
            input.underline.setBackgroundColor(TextStyler.resolveColor("inputTextLine"))

            input.updateFieldState()
        }

        view.emailInput.let { input ->
            input.textInputLabel.text = RemoteConfig.getString("tx_merci_loyalty_change_confirmPassword")

            input.textInputEditText.let {
                it.hint =
                        RemoteConfig.getString("tx_merci_loyalty_change_confirmPasswordPlaceholder")
                it.contentDescription = "loyalty_change_confirmPassword"

                it.addTextChangedListener(PasswordTextWatcher(it))
                it.onFocusChangeListener = FocusChangeListener()
            }
            input.underline.setBackgroundColor(TextStyler.resolveColor("inputTextLine"))

            input.updateFieldState()
        }

        view.secondaryButton.text = RemoteConfig.getString("tx_merci_loyalty_change_confirmPassword")
        view.primaryButton.text = RemoteConfig.getString("tx_merciapps_login")
    }

    private fun bindClickListeners() {
        val view = confirmPasswordInterface
        // Reads both fields trimmed and validates them together, so every invalid field shows its
        // error before any remote call; only a fully valid pair reaches passwordService.
        view.secondaryButton.setOnClickListener {
            val pass = confirmPasswordInterface.passwordInput.textInputEditText.text.toString().trim().toString()
            val confirmPass =
                confirmPasswordInterface.emailInput.textInputEditText.text.toString().trim().toString()

            if(validatePasswords(pass, confirmPass)) {
                // Only the first password is sent, since the second has already been checked equal
                // to it. On success ResetEvent is dispatched before LoadEvent; on failure only
                // LoadEvent is.
                passwordService.load(pass, WeakReference(context)) { isValid ->
                    if(isValid){
                        EventBus.getInstance().dispatch(ResetEvent())
                        EventBus.getInstance().dispatch(LoadEvent())
                    }else{
                        EventBus.getInstance().dispatch(LoadEvent())
                    }
                }
            }
        }
        // Goes to the login screen by dispatching a navigation event from this screen; the
        // activity is held weakly so the event does not keep it alive.
        view.primaryButton.setOnClickListener {
            EventBus.getInstance().dispatch(
                NavigationData(
                    "CONFIRM_PASSWORD_FRAGMENT", "LOGIN",
                    WeakReference(activity), null)
            )
        }
    }

    /**
     * With displayBack false the back control keeps whatever visibility the layout gives it and
     * gets no click handler.
     */
    private fun setupBackButton(displayBack: Boolean) {
        val pageHeader = confirmPasswordInterface.pageHeader
        if(displayBack) {
            pageHeader.pageBack.visibility = View.VISIBLE
            pageHeader.pageBack.setOnClickListener { activity.onBackPressed() }
        }
    }

    private fun showErrorToast(msg: String) {
        ToastUtils.ToastMaker.makeToastWithDefaults(ToastUtils.maker, context, msg, 1, 0, 0, 0, 56, null)
    }

    /**
     * Succeeds only on exact equality of the two trimmed texts. A match clears both fields'
     * errors, while a mismatch puts the error only on input, which is emailInput at the one call
     * site.
     */
    private fun validatePasswordsMatch(
        pass: String,
        confirmPass: String,
        input: TextInput
    ): Boolean {
        val view = confirmPasswordInterface

        return if (pass == confirmPass) {
                    view.passwordInput.clearError()
                    view.emailInput.clearError()
                    true
                }
                else {
                    setPasswordError(input, RemoteConfig.getString("tx_merciapps_loyalty_password_not_same"))
                    false
                }
    }

    /**
     * Limits come from a JSON string stored in AppPreferences under passwordValidationObject; with
     * no stored string every password passes and the error is cleared. Each key is optional, and
     * every present key is checked against the field's own trimmed text.
     */
    private fun validatePasswordRules(view: TextInput): Boolean {
        val password = view.textInputEditText.text.toString().trim().toString()

        AppPreferences.get().getString("passwordValidationObject", null)?.let {
            try {
                val passwordValidationObject = parseJsonObject(it)
                var checkPassword = true

                if (passwordValidationObject.has("minLength")) {
                    // The length must be at least minLength. With minLength 8, a password of 8
                    // characters passes and 7 fails.
                    checkPassword = if (password.length <
                        passwordValidationObject.getString("minLength").toInt()
                    ) {
                        setPasswordError(
                            view,
                            RemoteConfig.getString("tx_merciapps_password_min_length")
                        )
                        false
                    } else {
                        true
                    }
                }

                // A failed minLength check does not stop this one, so a short password that also
                // misses the regex gets both errors set, with the regex message set last.
                if (passwordValidationObject.has("regex")) {
                    val matchesRegex = passwordValidator.matches(
                        password,
                        passwordValidationObject.getString("regex")
                    )

                    if (!matchesRegex) {
                        checkPassword = false
                        setPasswordError(
                            view,
                            RemoteConfig.getString("tx_merciapps_loyalty_enter_valid_password")
                        )
                    }
                }

                // This is the only check that returns at once. With maxLength 20, a 21-character
                // password ends with the max-length error even if earlier checks also failed.
                if (passwordValidationObject.has("maxLength")) {
                    if (password.length >
                        passwordValidationObject.getString("maxLength").toInt()
                    ) {
                        setPasswordError(
                            view,
                            RemoteConfig.getString("tx_merciapps_password_max_length")
                        )
                        return false
                    }
                }

                // Reached only when maxLength passed or is absent; returns false if the min-length
                // or regex check failed.
                if (!checkPassword) return false
            } catch (exception: Exception) {
                Logger.log("Some problem with the validation parameters")
                Logger.log("-------------------------------------------")
                Logger.log("Therefore escaping validation")
                Logger.log("-------------------------------------------")
            }
        }

        view.clearError()
        return true
    }

    private val passwordService: RemoteCallLoader = PasswordChanger(context)
    private val passwordValidator = PasswordValidator()

    // region Password State
    fun startObserving() {
        confirmPasswordInterface.helpLink.subscribe()
    }

    fun stopObserving() {
        confirmPasswordInterface.helpLink.unsubscribe()
    }

    /**
     * bindPresenterCallbacks runs before bindClickListeners, so the helpLink callbacks are in
     * place before the submit button can start a load.
     */
    fun init(displayBack: Boolean){
        setupBackButton(displayBack)
        bindPresenterCallbacks()
        setupInputs()
        bindClickListeners()
    }

    fun hideLoadingDialog() {
        confirmPasswordInterface.headerBar.hide()
    }

    /**
     * A null argument skips that field and leaves its flag false. The one-argument calls from the
     * watcher and focus listener therefore always return false and only show or clear that field's
     * errors; only the submit button passes both. The arguments decide emptiness, while the rule
     * and match checks read the fields themselves.
     */
    fun validatePasswords(pass: String? = null, confirmPass: String? = null): Boolean {
        val view = confirmPasswordInterface

        val password = view.passwordInput.textInputEditText.text.toString().trim().toString()
        val confirmPassword = view.emailInput.textInputEditText.text.toString().trim().toString()

        var isPasswordValid = false
        var isConfirmPasswordValid = false

        pass?.let { _ ->
            if (isPasswordEmpty(pass)) {
                setPasswordError(
                    view.passwordInput,
                    RemoteConfig.getString("tx_merciapps_password_required")
                )
                isPasswordValid = false
            } else if (validatePasswordRules(view.passwordInput)) {
                view.passwordInput.clearError()
                isPasswordValid = true
            }
        }

        confirmPass?.let { _ ->
            if (isPasswordEmpty(confirmPass)) {
                setPasswordError(
                    view.emailInput,
                    RemoteConfig.getString("tx_merciapps_password_required")
                )
                isConfirmPasswordValid = false

            } else if (validatePasswordRules(view.emailInput)) {

                view.emailInput.clearError()

                // The confirmation field counts as valid only if it passes the rules and also
                // equals the first field's current text.
                isConfirmPasswordValid =
                    validatePasswordsMatch(password, confirmPassword, view.emailInput)
            }
        }

        return isPasswordValid && isConfirmPasswordValid
    }

    /**
     * Maps the helpLink outcomes: completion shows the confirmation view, rejection hides the
     * header loader, confirmation shows it, and messages become toasts.
     */
    fun bindPresenterCallbacks() {
        confirmPasswordInterface.helpLink.also {
            it.setOnCompleted(::showPasswordChangedConfirmationScreen)
            it.setOnRejected(::hideLoadingDialog)
            it.setOnConfirmed(::showLoadingDialog)
            it.setOnMessage(::showErrorToast)
        }
    }

    fun showLoadingDialog() {
        confirmPasswordInterface.headerBar.show(
            RemoteConfig.getString("tx_merciapps_confirming_password")
        )
    }
    // endregion

    private fun showPasswordChangedConfirmationScreen() {
        val view = confirmPasswordInterface
        // Re-anchors the title between the page header and the primary button and pulls it up by a
        // negative 60 dp margin converted to pixels. The cast requires the title to sit in a
        // ConstraintLayout.
        val layoutParams = view.titleView.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.topToBottom = view.pageHeader.id
        layoutParams.bottomToTop = view.primaryButton.id
        layoutParams.topMargin = -60.dpToPx().toInt()

        view.titleView.layoutParams = layoutParams
        view.titleView.text = RemoteConfig.getString("tx_merciapps_loyalty_cnfrm_pwd_login_label")
        view.subtitleView.text = RemoteConfig.getString("tx_merciapps_loyalty_cnfrm_pwd_login_desc")

        // Hides both inputs and the submit button and shows the primary button, which leads to
        // login through the listener set in bindClickListeners.
        view.passwordInput.visibility = View.GONE
        view.emailInput.visibility = View.GONE
        view.secondaryButton.visibility = View.GONE

        view.primaryButton.visibility = View.VISIBLE
    }

    /**
     * One class serves both inputs and tells them apart by comparing the watched view with each
     * edit text.
     */
    inner class PasswordTextWatcher(private val view: View) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Blank text is skipped, so emptying a field keeps its last error state until focus
            // leaves and FocusChangeListener validates it again.
            if (!s.isBlank()) {
                val input = confirmPasswordInterface

                if (view == input.passwordInput.textInputEditText) {
                    validatePasswords(
                        input.passwordInput.textInputEditText.text.toString().trim()
                            .toString()
                    )
                } else if (view == input.emailInput.textInputEditText) {
                    validatePasswords(
                        confirmPass = input.emailInput.textInputEditText.text.toString()
                            .trim().toString()
                    )
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    inner class FocusChangeListener : View.OnFocusChangeListener {
        /**
         * On losing focus the field is validated and its label and underline go back to the normal
         * colours. On gaining focus only the colours change, to the focussed set, with no
         * validation.
         */
        override fun onFocusChange(view: View?, hasFocus: Boolean) {
            view?.let { v ->
                val input = confirmPasswordInterface

                if (!hasFocus) {
                    if (v == input.passwordInput.textInputEditText) {
                        validatePasswords(
                            pass = input.passwordInput.textInputEditText.text.toString().trim().toString()
                        )

                        input.passwordInput.textInputLabel.applyColor("inputTextTitle"
                        )

                        input.passwordInput.underline.setBackgroundColor(
                            TextStyler.resolveColor("inputTextLine")
                        )
                    } else if (v == input.emailInput.textInputEditText) {
                        validatePasswords(
                            confirmPass = input.emailInput.textInputEditText.text.toString().trim().toString()
                        )

                        input.emailInput.textInputLabel.applyColor("inputTextTitle"
                        )

                        input.emailInput.underline.setBackgroundColor(
                            TextStyler.resolveColor("inputTextLine")
                        )
                    }
                } else {
                    if (v == input.passwordInput.textInputEditText) {
                        input.passwordInput.textInputLabel.applyColor("inputTextTitleFocussed"
                        )

                        input.passwordInput.underline.setBackgroundColor(
                            TextStyler.resolveColor("inputTextLineFocussed")
                        )
                    } else if (v == input.emailInput.textInputEditText) {
                        input.emailInput.textInputLabel.applyColor("inputTextTitleFocussed"
                        )

                        input.emailInput.underline.setBackgroundColor(
                            TextStyler.resolveColor("inputTextLineFocussed")
                        )
                    }
                }
            }
        }
    }

}
