package com.dalrotia.mdp.uikit.cookiePreferenceSelector

import android.content.Context
import android.view.View
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView
import com.dalrotia.mdp.uikit.cookiePreferenceSelector.interfaces.CookiePreferenceInterface
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import preferences.AppPreferences
import strings.RemoteConfig

/**
 * Fills the cookie preference page: the first cookie category is always on and can't be switched
 * off; categories 2 to 5 show only when their title label is non-empty (with the divider above 3
 * to 5), switched as stored under COOKIE_<N>_TOGGLE_STATE. Accept stores the switches and calls the
 * page's cookieListener. Category N is the consent SDK's group C000N (C0002 performance, as
 * OneTrustConsentManager reads it): a choice the SDK holds is shown, and Accept saves the switches
 * there too.
 */
class CookiePreferencePresenter(private val context: Context, private val view: CookiePreferenceInterface) {

    private val stateKeys = listOf("COOKIE_TWO_TOGGLE_STATE", "COOKIE_THREE_TOGGLE_STATE", "COOKIE_FOUR_TOGGLE_STATE", "COOKIE_FIVE_TOGGLE_STATE")
    private val sdk = OTPublishersHeadlessSDK(context)

    fun setUpViews() {
        view.cookieHeader.pageHeaderText.text = RemoteConfig.getString("tx_merciapps_cookie_pref_page_header")
        view.cookieHeader.configureHeader(true)
        view.cookieHeader.pageBack.setOnClickListener { view.cookieListener?.invoke() }
        view.cookieTitle.text = RemoteConfig.getString("tx_merciapps_cookie_pref_title")
        view.cookieContent.text = RemoteConfig.getString("tx_merciapps_cookie_pref_content")
        view.pageFooter.text = RemoteConfig.getString("tx_merciapps_cookie_pref_footer")

        view.cookieOne.toggleText.text = RemoteConfig.getString("tx_merciapps_cookie_pref_title_1")
        view.cookieOne.toggleSwitch.isChecked = true
        view.cookieOne.toggleSwitch.isEnabled = false

        val prefs = AppPreferences.getPreferences()
        val toggles = listOf(view.cookieTwo, view.cookieThree, view.cookieFour, view.cookieFive)
        val dividers = listOf(null, view.dividerThree, view.dividerFour, view.dividerFive)
        toggles.forEachIndexed { i, toggle ->
            val title = RemoteConfig.getString("tx_merciapps_cookie_pref_title_${i + 2}")
            val visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
            toggle.visibility = visibility
            dividers[i]?.visibility = visibility
            toggle.toggleText.text = title
            val held = sdk.getConsentStatusForGroupId("C000${i + 2}")
            toggle.toggleSwitch.isChecked = if (held >= 0) held == 1 else prefs.getBoolean(stateKeys[i], false)
        }

        view.acceptCookies.text = RemoteConfig.getString("tx_merciapps_cookie_pref_accept")
        view.acceptCookies.setOnClickListener { saveChoices(toggles) }
    }

    private fun saveChoices(toggles: List<ToggleInfoView>) {
        val editor = AppPreferences.getPreferences().edit()
        toggles.forEachIndexed { i, toggle ->
            if (toggle.visibility == View.VISIBLE) {
                editor.putBoolean(stateKeys[i], toggle.toggleSwitch.isChecked)
                sdk.updatePurposeConsent("C000${i + 2}", toggle.toggleSwitch.isChecked)
            }
        }
        editor.apply()
        // Without the SDK's data (consent SDK off) this saves nothing.
        sdk.saveConsent("Preference Center - Confirm")
        view.cookieListener?.invoke()
    }
}
