/*
 * Makes an accessibility delegate that presents its host view as a checkable checkbox mirroring
 * the owning LegIntConsentFragment's legIntCheckbox. Accessibility clicks flip that checkbox. This
 * happens only when the fragment's fragmentContext is available, an accessibility service is
 * enabled and the device is not an Amazon TV; in every other case the default delegate behaviour
 * runs.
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
import android.widget.CheckBox

// Exposes the legitimate-interest toggle to accessibility services as a checkbox and handles their click action
class J0_2(val a: LegIntConsentFragment) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        info.className = CheckBox::class.java.name
        // The checked state is copied from legIntCheckbox each time a service builds the node.
        info.isChecked = a.legIntCheckbox.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val context = a.fragmentContext
        if(context != null) {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Not handled here on Amazon TV devices
            if (accessibilityManager.isEnabled &&
                !((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION && "Amazon".equals(Build.MANUFACTURER, true))
            ) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // The flag is set before the checkbox changes, so code reacting to the change
                    // can already see that the user made it.
                    a.hasUserToggled = true
                    a.legIntCheckbox.setChecked(!a.legIntCheckbox.isChecked)
                    // Returning true consumes the click, so the default click handling does not
                    // also run.
                    return true
                }
                // Actions other than click are left to the default delegate.
                return super.performAccessibilityAction(host, action, args)
            }
            return super.performAccessibilityAction(host, action, args)
        }else{
            // A null fragmentContext falls back to the default behaviour without touching the
            // checkbox.
            return super.performAccessibilityAction(host, action, args)

        }
    }
}
