/*
 * Makes an accessibility delegate that presents its host view as a checkable checkbox whose
 * checked state mirrors the owning TvGroupDetailsFragment's consentNoBox. It also turns
 * accessibility click actions into changes on that fragment's consent boxes. The delegate reads
 * and writes consentNoBox, consentYesBox, showConsentToggle and updateConsentStatus on the
 * fragment, and the boxes are dereferenced with !!, so they must be set before a service queries
 * or clicks the host.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.content.Context

// Exposes the "off" toggle to accessibility services as a checkbox and handles their click action
class A_2(val a: TvGroupDetailsFragment) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo){
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.className = CheckBox::class.java.name
        info.isCheckable = true
        // The state is read from consentNoBox rather than from the host each time the node is
        // built, so it matches the box.
        info.isChecked = a.consentNoBox!!.isChecked
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val context = a.context
        if (context != null) {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            // Not handled here on Amazon TV devices
            if (accessibilityManager.isEnabled &&
                !((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION && "Amazon".equals(Build.MANUFACTURER, true))
            ) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // When showConsentToggle is true, a click flips the no box. Otherwise the no
                    // box acts like a radio option: a click only selects it when it is unchecked,
                    // and clicking it while already checked changes nothing.
                    if (a.showConsentToggle) {
                        a.consentNoBox!!.setChecked(!a.consentNoBox!!.isChecked)
                    } else {
                        if (!a.consentNoBox!!.isChecked) {
                            // The status update runs before the two boxes are set to no-checked
                            // and yes-unchecked.
                            a.updateConsentStatus(false)
                            a.consentYesBox!!.setChecked(false)
                            a.consentNoBox!!.setChecked(true)
                        }
                    }
                    // Returning true reports the click as consumed, so the default click handling
                    // is skipped in both branches.
                    return true
                }
                // Actions other than click keep the default behaviour.
                return super.performAccessibilityAction(host, action, args)
            }
            return super.performAccessibilityAction(host, action, args)
        } else {
            // Without a context, such as when the fragment is detached, no state is touched.
            return super.performAccessibilityAction(host, action, args)
        }
    }
}
