/*
 * Turns a login form binding into a dialog variant with no credentials. It shows the heading,
 * subtitle, join button, login button and first link, using texts from RemoteConfig, and hides the
 * inputs, checkbox, first label and second link. The subtitle helper adjusts gravity and margins,
 * and it requires margin-based layout params.
 */
package ui.onboarding

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.text.ResourceUtilsKt
import app.binding.LoginFormBinding
import res.StyleRes
import strings.RemoteConfig

object LoginDialogViews {

    @JvmStatic
    fun initializeLoginDialogViews(
        context: Context,
        binding: LoginFormBinding
    ) {
        binding.labelTwo.apply {
            visibility = View.VISIBLE
            text = RemoteConfig.getString("tx_onboarding_dialog_heading")
        }

        binding.labelFour.apply {
            visibility = View.VISIBLE
            text = RemoteConfig.getString("tx_onboarding_dialog_subtitle")
            // The text appearance is applied before the layout tweaks in styleSubtitle.
            setTextAppearance(StyleRes.subtitleAppearance)
            styleSubtitle(this)
        }

        binding.secondaryButton.apply {
            visibility = View.VISIBLE
            text = RemoteConfig.getString("tx_onboarding_dialog_join")
        }

        binding.loginButton.apply {
            visibility = View.VISIBLE
            isEnabled = true
            isClickable = true
        }

        binding.firstLinkText.apply {
            text = RemoteConfig.getString("tx_merciapps_force_logout_standard_action")
        }

        // No user ID or password fields are shown, so the login button works without typed
        // credentials.
        binding.rememberCheckBox.visibility = View.GONE
        binding.labelOne.visibility = View.GONE
        binding.userIdInput.visibility = View.GONE
        binding.passwordInput.visibility = View.GONE
        binding.secondLinkText.visibility = View.GONE

        binding.firstLinkText.visibility = View.VISIBLE
    }

    // Centers the subtitle horizontally and sets its vertical margins (12 / 16).
    @JvmStatic
    fun styleSubtitle(tvSubtitle: TextView) {
        tvSubtitle.gravity = Gravity.CENTER_HORIZONTAL

        // This cast throws if the parent supplies layout params without margins.
        val subtitleLayoutParams =
            tvSubtitle.layoutParams as ViewGroup.MarginLayoutParams

        // toInt truncates any fractional pixel result toward zero.
        subtitleLayoutParams.topMargin = ResourceUtilsKt.dpToPx(12).toInt()
        subtitleLayoutParams.bottomMargin = ResourceUtilsKt.dpToPx(16).toInt()
        // Reassigning the params requests a new layout, so the margins take effect.
        tvSubtitle.layoutParams = subtitleLayoutParams
    }
}
