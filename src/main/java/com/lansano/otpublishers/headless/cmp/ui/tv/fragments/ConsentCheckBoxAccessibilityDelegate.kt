/*
 * Makes a consent view act as a checkbox for accessibility services, reading and flipping
 * LegIntConsentFragment's consentCheckbox. Node info always reports a checkable CheckBox whose
 * state is copied from that checkbox. A click flips the checkbox and sets hasUserToggled when
 * accessibility is enabled and the device is not a television-mode unit from the matched
 * manufacturer. Every other case falls through to the default View handling.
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

class ConsentCheckBoxAccessibilityDelegate(private val fragment: LegIntConsentFragment) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        info.className = "android.widget.CheckBox"
        // The checked state is read from the fragment's checkbox at each node refresh, so the
        // spoken state follows the real widget rather than the host view.
        info.isChecked = fragment.consentCheckbox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Without a fragment context no system services can be queried, so the action gets the
        // default handling.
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
                // Mark that the user has toggled the checkbox and update its state.
                fragment.hasUserToggled = true
                val newState = !fragment.consentCheckbox.isChecked
                fragment.consentCheckbox.isChecked = newState

                // Returning true marks the click as consumed, so super never performs a second
                // click on the host, which would flip the checkbox back.
                return true
            }
        }

        // Default behavior
        return super.performAccessibilityAction(host, action, args)
    }
}
