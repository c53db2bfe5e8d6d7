/*
 * Presents a filter row's view to accessibility services as a checkable checkbox that mirrors
 * holder.checkBox. A click action flips that checkbox directly, unless no accessibility service is
 * enabled or the device is in TV mode and made by Amazon.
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

class CheckBoxAccessibilityDelegate(val holder: FilterAdapter.FilterViewHolder) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        info.isCheckable = true
        // The state is read each time the node is initialized, so the announced state follows
        // whatever the checkbox holds when the service queries the view.
        info.isChecked = holder.checkBox.isChecked
        info.className = "android.widget.CheckBox"
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        val context = holder.itemView.context
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Toggling is handled here only for Talkback on devices other than Amazon TV
        val isTalkbackOnNonAmazonTv = accessibilityManager.isEnabled &&
                ((context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION ||
                        !Build.MANUFACTURER.equals("Amazon", true))

        // The device condition is recomputed on every action. When it is false, or for any action
        // other than a click, the default handling runs and its result is returned.
        return if (isTalkbackOnNonAmazonTv && action == AccessibilityNodeInfo.ACTION_CLICK) {
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
