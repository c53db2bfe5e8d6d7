/*
 * Removes spoken text from the host view: window-state events have their text cleared and are
 * reported as handled, and node info is built normally and then stripped of content description
 * and text.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

// Stops TalkBack from announcing the host view's text.
class ClearTextAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun dispatchPopulateAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.text.clear()
            // Returning true skips the default population, so nothing refills the cleared text.
            return true
        }
        return super.dispatchPopulateAccessibilityEvent(host, event)
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = null
        info.text = null
    }
}
