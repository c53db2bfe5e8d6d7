/*
 * Presents CheckboxDetailFragment's view to accessibility services as a checkbox and sends click
 * actions to the fragment's onCheckboxSelected. Both overrides take the fragment's context, then
 * check AccessibilityManager.isEnabled and the TV-mode manufacturer condition. The checked state
 * is reported and the click intercepted only when accessibility is on and the device is not a
 * television-mode unit from the matched manufacturer. Otherwise node info carries no checked value
 * and actions go to the default handler.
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

class TvCheckBoxAccessibilityDelegate(private val fragment: CheckboxDetailFragment) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        info.className = "android.widget.CheckBox"

        // fragmentContext is unwrapped with !!, so this delegate must only be attached while the
        // fragment holds a context; a null value throws here.
        val context = fragment.fragmentContext!!
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            //Do not add override in Firestick.
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
                || !Build.MANUFACTURER.equals(
                    "Amazon",
                    ignoreCase = true
                )
            ) {
                // The fragment's checkbox must already be bound before the first node refresh,
                // because it is read with !!.
                info.isChecked = fragment.checkBox!!.isChecked
            }
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val context = fragment.fragmentContext!!
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            //Do not add override in Firestick.
            if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
                || !Build.MANUFACTURER.equals(
                    "Amazon",
                    ignoreCase = true
                )
            ) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Toggling is left to onCheckboxSelected rather than set here; returning true
                    // keeps super from also clicking the host.
                    fragment.onCheckboxSelected()
                    return true
                }
            }
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
