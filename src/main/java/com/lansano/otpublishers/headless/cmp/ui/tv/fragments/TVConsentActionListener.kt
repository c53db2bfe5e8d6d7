package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

/**
 * The host of the TV vendor list: told of its Allow All (31), Reject All (32) and Confirm (33)
 * buttons, which it saves and closes on.
 */
interface TVConsentActionListener {
    fun onConsentAction(eventType: Int)
}
