/*
 * Drives a password-reset page built from the views that PageViews supplies. It styles and fills
 * the texts from RemoteConfig and validates the typed user id on focus loss, on each non-blank
 * edit and on submit. On a valid submit it stores the id in shared preferences and passes it to
 * ForgotPasswordEmailSender. Progress runs through the footer object: this class posts events to
 * it and registers its own methods as the footer's complete, valid, invalid and error callbacks.
 * Those callbacks switch the page to a confirmation state, show or hide the loading banner, or
 * show a toast. Nothing is wired until initialize runs.
 */
package app.login.forgotpassword

import android.content.Context
import android.content.SharedPreferences
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.EventBus
import com.dalrotia.mdp.solraren.SolraRenManager
import app.text.dpToPx
import loading.showLoading
import app.events4.NavigationData
import app.password2.ForgotPasswordEmailSender
import preferences.AppPreferences
import strings.RemoteConfig
import app.style.applyColor
import app.style.applyViewStyle
import style.TextStyler
import app.toast.ToastUtils
import app.ui.BooleanResultCallback
import app.ui.PageViews
import validation.UserIdValidator
import java.lang.ref.WeakReference

/**
 * Only the source value ENROLL_FRAGMENT, combined with the ATALMS profile type, changes behavior,
 * both at start and on the confirmation state.
 */
class ForgotPasswordScreen(
    private val context: Context,
    private val activity: AppCompatActivity,
    private val forgotPasswordInterface: PageViews,
    private val source: String
) {

    /**
     * Built once per screen from the constructor context; only its checkAvailability call is used
     * here.
     */
    private val forgotPasswordService: BooleanResultCallback = ForgotPasswordEmailSender(context)

    /**
     * Each call adds another text watcher to the field, so this runs once from initialize; the
     * listeners attached here are what give validation feedback before submit.
     */
    private fun bindText() {
        // Set styles
        forgotPasswordInterface.getSecondaryText().applyViewStyle("credentialsInfoHeading",
            context
        )
        forgotPasswordInterface.getSubtitleText().applyViewStyle("credentialsInfoContent",
            context
        )
        forgotPasswordInterface.getPrimaryText().applyViewStyle("credentialsInfoContent",
            context
        )

        // Update text
        forgotPasswordInterface.getSecondaryText()
            .setText(RemoteConfig.getText("tx_merci_loyalty_login_forgotpassword"))
        forgotPasswordInterface.getSubtitleText()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_email_ff_hint"))
        forgotPasswordInterface.getPrimaryText()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_send_email_message"))

        // Set TextInput attributes
        val inputField = forgotPasswordInterface.getInputField()
        inputField.getTextInputLabel()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_email_ff"))

        val editText: EditText = inputField.getTextInputEditText()
        // The hint uses the same key as the subtitle, so both show the same configured text.
        editText.hint = RemoteConfig.getText("tx_merciapps_loyalty_email_ff_hint")

        // Email input type
        editText.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Apply focus and text change watchers
        editText.onFocusChangeListener = FocusChangeListener()
        // Passing editText lets the watcher confirm it is attached to this screen's input field
        // before validating.
        editText.addTextChangedListener(UserIdTextWatcher(editText))

        // Resting underline color; the focus listener switches between this and the focused color.
        inputField.getUnderline().setBackgroundColor(TextStyler.resolveColor("inputTextLine"))

        // Button text
        forgotPasswordInterface.getSecondaryButton()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_request_password"))
    }

    private fun onBackButtonClick(v: View) {
        activity.onBackPressed()
    }

    private fun setClickListeners() {
        // The secondary button acts as submit while the form shows; the primary button is given
        // its go-to-home text and made visible only by the confirmation state.
        forgotPasswordInterface.getSecondaryButton().setOnClickListener { v ->
            onSubmitClicked(
                v
            )
        }
        forgotPasswordInterface.getPrimaryButton().setOnClickListener { v -> onHomeClicked(v) }
    }

    /**
     * Invalid input stops here after isValidUserId has put an error on the field, so nothing is
     * stored or sent. Example: "  1234  " is trimmed to "1234", passes the digits branch, is saved
     * under USER_ID and then checked.
     */
    private fun onSubmitClicked(v: View?) {
        val userId: String =
            forgotPasswordInterface.getInputField().getTextInputEditText().getText().toString().trim()

        if (isValidUserId(userId)) {
            // Save userId to SharedPreferences
            val editor: SharedPreferences.Editor = AppPreferences.getSharedPreferences().edit()
            // apply writes to disk asynchronously; the id is stored before the availability check,
            // whatever its outcome.
            editor.putString("USER_ID", userId)
            editor.apply()

            // Posted before checkAvailability is called, so the footer receives it ahead of any
            // event from the result callback.
            forgotPasswordInterface.getFooter().postRetryEvent()

            // A WeakReference does not stop the context from being collected while the check is
            // pending.
            forgotPasswordService.checkAvailability(
                userId, WeakReference(context)
            ) { isAvailable: Boolean ->
                if (isAvailable) {
                    forgotPasswordInterface.getFooter()
                        .postRememberMeEvent(true)
                }
                // The start event is posted whether or not the id was available; only the
                // remember-me event depends on the result.
                forgotPasswordInterface.getFooter().postStartEvent()
            }
        }
    }

    private fun onHomeClicked(v: View?) {
        // Navigation goes through the event bus with source and target keys instead of a direct
        // activity call; the activity is held weakly.
        EventBus.getInstance().dispatch(
            NavigationData(
                "FORGOT_PASSWORD_FRAGMENT",
                "HOME",
                WeakReference(activity)
            )
        )
    }

    /**
     * Runs as the footer's complete callback. It reuses the same views instead of changing
     * screens: it hides the field and submit button and shows the home button.
     */
    private fun showEmailSentConfirmationScreen() {
        forgotPasswordInterface.getSecondaryText()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_email_sent_label"))

        // Same condition as in initialize: an ATALMS profile coming from enrollment gets an
        // enrollment-success message and an empty primary text instead of the link-sent and spam
        // hints.
        if (RemoteConfig.getConfigValue("profileType") == "ATALMS" &&
            source == "ENROLL_FRAGMENT"
        ) {
            forgotPasswordInterface.getSubtitleText()
                .setText(RemoteConfig.getText("tx_merciapps_loyalty_user_enroll_success"))
            forgotPasswordInterface.getPrimaryText().setText("")
        } else {
            forgotPasswordInterface.getSubtitleText()
                .setText(RemoteConfig.getText("tx_merciapps_loyalty_link_sent_message"))
            forgotPasswordInterface.getPrimaryText()
                .setText(RemoteConfig.getText("tx_merciapps_loyalty_check_spam_message"))
        }
        val layoutParams: ViewGroup.LayoutParams =
            forgotPasswordInterface.getPrimaryText().getLayoutParams()
        // The cast throws if the primary text's layout params are not ConstraintLayout params, so
        // that view must stay inside a ConstraintLayout.
        val params: ConstraintLayout.LayoutParams =
            layoutParams as ConstraintLayout.LayoutParams
        // 40 dp converted to pixels and truncated, e.g. 105.0 at a density of 2.625 becomes 105.
        params.topMargin = dpToPx(40).toInt()
        forgotPasswordInterface.getPrimaryText().setLayoutParams(params)


        forgotPasswordInterface.getInputField().setVisibility(View.GONE)
        forgotPasswordInterface.getSecondaryButton().setVisibility(View.GONE)

        forgotPasswordInterface.getPrimaryButton().setVisibility(View.VISIBLE)
        forgotPasswordInterface.getPrimaryButton()
            .setText(RemoteConfig.getText("tx_merciapps_loyalty_go_to_home"))
    }

    private fun showErrorToast(message: String) {
        // Shown at bottom center with zero offsets; the message comes from the footer's error
        // callback.
        ToastUtils.show(context, message, Toast.LENGTH_LONG, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Posts remember-me false, the opposite of the event sent after a successful availability
     * check.
     */
    fun disableBackNavigation() {
        forgotPasswordInterface.getFooter()
            .postRememberMeEvent(false)
    }

    /**
     * Pairs with onReturnedToScreen below, which calls unsubscribe on the same footer.
     */
    fun resetScreen() {
        forgotPasswordInterface.getFooter()
            .subscribe()
    }

    fun onReturnedToScreen() {
        forgotPasswordInterface.getFooter()
            .unsubscribe()
    }

    /**
     * Masking comes first. Callbacks are then registered before any click listener exists, so the
     * footer has its handlers before the user can submit.
     */
    fun initialize() {
        val textInput = forgotPasswordInterface.getInputField()
        val editText = textInput.getTextInputEditText()
        // The email field is masked for SolraRen before any text can be entered or shown.
        SolraRenManager.maskInput(editText)

        bindPresenterCallbacks()
        setupHeader()
        bindText()
        setClickListeners()

        // In the ATALMS enrollment flow, remember-me true is posted at once, without waiting for a
        // submit.
        if (RemoteConfig.getConfigValue("profileType") == "ATALMS" &&
            source == "ENROLL_FRAGMENT"
        ) {
            forgotPasswordInterface.getFooter()
                .postRememberMeEvent(true)
        }
    }

    fun hideLoadingDialog() {
        forgotPasswordInterface.getBannerView().hide()
    }

    /**
     * Makes the back arrow visible, tints it from the style and routes its clicks to the
     * activity's back handling.
     */
    fun setupHeader() {
        val header = forgotPasswordInterface.getPageHeader()
        header.getPageBack().setVisibility(View.VISIBLE)

        val backArrowColor = TextStyler.resolveColor("tintLoginBackArrow")
        header.getPageBack().getDrawable().setTint(backArrowColor)

        header.getPageBack().setOnClickListener { v -> onBackButtonClick(v) }
    }

    /**
     * The method references are bound to this instance; the valid and invalid callbacks show and
     * hide the loading banner.
     */
    fun bindPresenterCallbacks() {
        val footer = forgotPasswordInterface.getFooter()
        footer.setOnCompleteCallback(this::showEmailSentConfirmationScreen)
        footer.setOnInvalidCallback(this::hideLoadingDialog)
        footer.setOnValidCallback(this::showLoadingDialog)
        footer.setOnErrorCallback(this::showErrorToast)
    }

    /**
     * Returns whether the id is usable and also sets or clears the field error; the focus and text
     * listeners ignore the result and rely only on that error display.
     */
    fun isValidUserId(userId: String): Boolean {
        if (UserIdValidator.isEmpty(userId)) {
            UserIdValidator.showError(
                forgotPasswordInterface.getInputField(),
                RemoteConfig.getText("tx_merciapps_loyalty_username_required")
            )
            return false
        } else if (UserIdValidator.matches(userId, "^(?:[0-9]+|" + Patterns.EMAIL_ADDRESS.pattern() + ")$")) {
            forgotPasswordInterface.getInputField().clearError()
            return true
        } else {
            UserIdValidator.showError(
                forgotPasswordInterface.getInputField(),
                RemoteConfig.getText("tx_merciapps_loyalty_incorrect_username")
            )
            return false
        }
    }

    /**
     * Called through the footer's valid callback, so the banner appears only after the footer
     * reports valid input.
     */
    fun showLoadingDialog() {
        forgotPasswordInterface.getBannerView().showLoading(
            RemoteConfig.getText("tx_merciapps_confirming_password")
        )
    }

    /** Inner Classes **/
    inner class FocusChangeListener : View.OnFocusChangeListener {
        /**
         * Leaving the email field validates its trimmed text and resets the label and underline to
         * their resting colors. Gaining focus switches both to the focused colors. Other views and
         * a null view are ignored.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (v != null) {
                if (!hasFocus) {
                    if (v == forgotPasswordInterface.getInputField().getTextInputEditText()) {
                        val userId: String =
                            forgotPasswordInterface.getInputField().getTextInputEditText()
                                .getText().toString()
                                .trim()
                        this@ForgotPasswordScreen.isValidUserId(userId)

                        forgotPasswordInterface.getInputField().getTextInputLabel().applyColor("inputTextTitle"
                        )
                        forgotPasswordInterface.getInputField().getUnderline()
                            .setBackgroundColor(
                                TextStyler.resolveColor("inputTextLine")
                            )
                    }
                } else {
                    if (v == forgotPasswordInterface.getInputField().getTextInputEditText()) {
                        // Focused
                        forgotPasswordInterface.getInputField().getTextInputLabel().applyColor("inputTextTitleFocussed"
                        )
                        forgotPasswordInterface.getInputField().getUnderline()
                            .setBackgroundColor(
                                TextStyler.resolveColor("inputTextLineFocussed")
                            )
                    }
                }
            }
        }
    }

    inner class UserIdTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Blank text is skipped, so clearing the field shows no required error until focus is
            // lost or submit is pressed.
            if (s.isNotBlank()) {
                if (view == forgotPasswordInterface.getInputField().getTextInputEditText()) {
                    val userId: String =
                        forgotPasswordInterface.getInputField().getTextInputEditText().getText()
                            .toString().trim()
                    this@ForgotPasswordScreen.isValidUserId(userId)
                }
            }
        }
    }
}
