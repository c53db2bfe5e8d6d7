/*
 * Exposes OtTvPurposeFragment's consent control to accessibility services as a checkbox and routes
 * click actions into the fragment. Node info mirrors consentCheckBox. A click is handled here only
 * when accessibility is enabled and the TV-mode manufacturer check does not apply. With
 * consentMode set, it flips consentCheckBox and passes the new value to updateConsent; otherwise
 * it selects the ON side of the on/off pair. Any other action, or a missing context, gets the
 * default View handling.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

class OnOffCheckBoxAccessibilityDelegate(private val fragment: OtTvPurposeFragment) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        info.className = "android.widget.CheckBox"
        info.isChecked = fragment.consentCheckBox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val context = fragment.fragmentContext ?: return super.performAccessibilityAction(host, action, args)

        val accessibilityManager =
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .takeIf { it.isEnabled }

        // If accessibility is enabled, apply special handling
        if (accessibilityManager != null) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

            // Skip override on Amazon Fire TV devices
            val skipOverride = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", ignoreCase = true)

            if (!skipOverride && action == AccessibilityNodeInfo.ACTION_CLICK) {
                // consentMode chooses between a single toggleable checkbox and a pair of ON and
                // OFF checkboxes.
                if (fragment.consentMode) {
                    // For consent mode, toggle the checkbox and update consent.
                    val newState = !fragment.consentCheckBox.isChecked
                    fragment.consentCheckBox.isChecked = newState
                    fragment.updateConsent(newState)
                } else {
                    // For non-consent mode, if the ON checkbox isn't already checked,
                    // update consent and update the UI accordingly.
                    if (!fragment.onCheckBox.isChecked) {
                        fragment.updateConsent(true)
                        // ON and OFF are set together so that exactly one of the pair is checked
                        // after the click.
                        fragment.onCheckBox.isChecked = true
                        fragment.offCheckBox.isChecked = false
                    }
                }
                // True consumes the click so super does not also click the host.
                return true
            }
        }

        // Default behavior
        return super.performAccessibilityAction(host, action, args)
    }
}
