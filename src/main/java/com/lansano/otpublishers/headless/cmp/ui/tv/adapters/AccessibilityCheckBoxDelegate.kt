/*
 * Makes a filter row's check box read as a checkable CheckBox to accessibility services. A click
 * action from those services flips the box's checked state directly. The default view handling
 * runs instead when accessibility is off or on Amazon TV devices.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityCheckBoxDelegate(
    @JvmField val holder: PurposesFilterAdapter.CheckBoxViewHolder
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfo
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        // Mirrors the holder's check box state, so services announce checked or unchecked as it
        // currently stands.
        info.isChecked = holder.checkBox.isChecked
        // The reported class name makes services present the host as a check box, whatever view
        // type it really is.
        info.className = android.widget.CheckBox::class.java.name
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?
    ): Boolean {
        val context = holder.itemView.context
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // With accessibility off, every action falls through to the default handling.
        if (!accessibilityManager.isEnabled) {
            return super.performAccessibilityAction(host, action, args)
        }

        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
            Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
        ) {
            // Amazon TV devices keep the default handling
            return super.performAccessibilityAction(host, action, args)
        }

        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Returning true after toggling skips the default click handling, so an unchecked box
            // ends checked.
            holder.checkBox.isChecked = holder.checkBox.isChecked.not()
            return true
        }

        return super.performAccessibilityAction(host, action, args)
    }
}
