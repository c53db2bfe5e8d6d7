package com.lansano.otpublishers.headless.accessibility

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity

object AccessibilityUtils {

    /**
     * Returns null while accessibility is off, so callers only need a null check. "accessibility"
     * is the value of Context.ACCESSIBILITY_SERVICE.
     */
    @JvmStatic fun getEnabledAccessibilityManager(context: Context): AccessibilityManager? {
        val accessibilityManager =
            context.getSystemService("accessibility") as AccessibilityManager
        return if (accessibilityManager.isEnabled) accessibilityManager else null
    }

    /**
     * buttonLabel must be non-empty, since first() and last() throw NoSuchElementException on an
     * empty string. Example: "Filter <X> to <Y>" with "AE" gives "Filter A to E", and with "A" it
     * gives "Filter A to A".
     */
    @JvmStatic fun buildAlphabetAriaLabel(
        alphabetFilterAriaLabel: String,
        buttonLabel: String,
        showToastVisible: Boolean,
        itemSelectionVisible: Boolean,
        showToast: Boolean,
        selectedText: String
    ): String {
        // The selected text is prefixed only when all three flags are true.
        if (showToastVisible && itemSelectionVisible && showToast) {
            val mainLabel = alphabetFilterAriaLabel
                .replace("<X>", buttonLabel.first().toString())
                .replace("<Y>", buttonLabel.last().toString())
            return "$selectedText. $mainLabel"
        } else {
            return alphabetFilterAriaLabel
                .replace("<X>", buttonLabel.first().toString())
                .replace("<Y>", buttonLabel.last().toString())
        }
    }

    /**
     * True only when accessibility is on and the device is an Amazon TV, so it is false on phones
     * even with a screen reader running.
     */
    @JvmStatic fun isAccessibilityEnabled(context: FragmentActivity): Boolean {
        return getEnabledAccessibilityManager(context) != null && isAmazonTv(context)
    }

    @JvmStatic fun buildAriaLabel(
        ariaLabel: String,
        showToastVisible: Boolean,
        itemSelectionVisible: Boolean,
        showToast: Boolean,
        selectedText: String
    ): String {
        // If all three flags are true, prepend the selected text
        val baseLabels = if (showToastVisible && itemSelectionVisible && showToast) {
            // Concatenate the selectedText with the existing ariaLabel
            "$selectedText. $ariaLabel"
        } else {
            // Return the original ariaLabel if the conditions are not met
            ariaLabel
        }

        return baseLabels
    }

    @JvmStatic fun isAmazonTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Both the television UI mode and the manufacturer must match. The manufacturer check
        // ignores case.
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
    }

    /**
     * The 500 ms post runs on the main looper, so this can be called from any thread. The manager
     * is captured when the call is made.
     */
    @JvmStatic fun announceText(context: Context, text: String) {
        val accessibilityManager = getEnabledAccessibilityManager(context)
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            // Run on the main thread with a 500ms delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Create an AccessibilityEvent to announce the text
                val event =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                // Sets the text of the accessibility event to the given text.
                event.text.add(text)
                // Sets the content description of the accessibility event to the given text.
                event.contentDescription = text
                // Sends the AccessibilityEvent to the AccessibilityManager.
                accessibilityManager.sendAccessibilityEvent(event)
            }, 500) // Delay in milliseconds (500ms)
        }
    }

    /**
     * Same as announceText, but sets only the event text and no content description.
     */
    @JvmStatic fun announceFragmentText(context: FragmentActivity, text: String) {
        val accessibilityManager = getEnabledAccessibilityManager(context)
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            // Run on the main thread with a 500ms delay
            Handler(Looper.getMainLooper()).postDelayed({
                // Create an AccessibilityEvent to announce the text
                val event = AccessibilityEvent.obtain()
                // Set the event type to TYPE_ANNOUNCEMENT
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // Set the text to be announced
                event.text.add(text)
                // Send the accessibility event to the manager
                accessibilityManager.sendAccessibilityEvent(event)
            }, 500) // Delay in milliseconds (500ms)
        }
    }

    /**
     * Same event as announceText, but posted after 100 ms instead of 500 ms.
     */
    @JvmStatic fun announceTextDelayed(context: FragmentActivity, text: String) {
        val accessibilityManager = getEnabledAccessibilityManager(context)
        // Ensure accessibility is enabled
        if (accessibilityManager != null && accessibilityManager.isEnabled) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Create an AccessibilityEvent to announce the text
                val event =
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                // Sets the text of the accessibility event to the given text.
                event.text.add(text)
                // Sets the content description of the accessibility event to the given text.
                event.contentDescription = text
                // Sends the AccessibilityEvent to the AccessibilityManager.
                accessibilityManager.sendAccessibilityEvent(event)
            }, 100) // Delay of 100 milliseconds
        }
    }
}
