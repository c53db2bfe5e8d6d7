/*
 * Shows one IAB vendor's consent and legitimate-interest toggles on TV and reports the user's
 * changes. The vendor list sets vendorData, sdk, navigationListener and eventListener before
 * onCreateView, which fills the views and attaches the change listeners after the initial checked
 * states are set. Select on a card sets hasUserToggled and flips that card's box, and the box's
 * listener then calls onToggle, which writes to the SDK and sends a ConsentEvent. Other handled
 * keys go to navigationListener.refreshAdapters, and the list moves focus into the pane with
 * focusVendorDetail and focusLastDetailItem.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.PcDataFactory
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import org.json.JSONObject

/**
 * The TV detail pane of an IAB vendor in the vendor list: its name, purposes, and a consent and a
 * legitimate-interest toggle. A toggle the user changes is handed to the SDK (saved with the list's
 * Confirm) and reported as event 15 (consent) or 16 (legitimate interest).
 */
class LegIntConsentFragment : Fragment(), View.OnKeyListener {
    var fragmentContext: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    var vendorData: JSONObject? = null
    var navigationListener: TVVendorListFragment? = null
    var eventListener: EventTracker? = null
    /** False while the toggles take the vendor's stored state, so that is not reported as a change. */
    var hasUserToggled = false
    lateinit var vendorName: TextView
    lateinit var purposesText: TextView
    lateinit var consentCard: LinearLayout
    lateinit var consentCheckbox: CheckBox
    lateinit var legIntCard: LinearLayout
    lateinit var legIntCheckbox: CheckBox

    companion object {
        /**
         * Shared by every instance and read at each onCreateView; when it is null the colors are
         * skipped.
         */
        var uiProperty: PcDataConfig? = PcDataConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.tv_vendor_leg_int_details, container, false)
        vendorName = view.requireViewById(R.id.tv_li_vendor_name)
        purposesText = view.requireViewById(R.id.tv_li_purposes)
        consentCard = view.requireViewById(R.id.tv_li_consent_card)
        consentCheckbox = view.requireViewById(R.id.tv_li_consent_cb)
        legIntCard = view.requireViewById(R.id.tv_li_leg_int_card)
        legIntCheckbox = view.requireViewById(R.id.tv_li_leg_int_cb)
        // Builds the UI data only for the two labels; without a context both labels are left
        // empty.
        val labels = fragmentContext?.let { PcDataFactory(22, it).getUiData() }
        view.requireViewById<TextView>(R.id.tv_li_consent_label).text = labels?.vendorDetailsUiProperty?.consentTitleTextProperty?.text
        view.requireViewById<TextView>(R.id.tv_li_leg_int_label).text = labels?.vendorDetailsUiProperty?.legIntTitleTextProperty?.text
        val vendor = vendorData
        vendorName.text = vendor?.optString("name")
        val purposes = vendor?.optJSONArray("purposes")
        // One purpose per line, e.g. ["a","b"] shows "a" and "b" on two lines; a missing array
        // gives empty text.
        purposesText.text = (0 until (purposes?.length() ?: 0)).joinToString("\n") { purposes!!.optString(it) }
        // Only a consentStatus of 1 checks the box; a missing key reads as 0, so the box is
        // unchecked.
        consentCheckbox.isChecked = vendor?.optInt("consentStatus") == 1
        // Legitimate interest is shown only for a vendor that claims it for some purpose.
        val legIntPurposes = vendor?.optJSONArray("legIntPurposes")
        legIntCard.visibility = if (legIntPurposes != null && legIntPurposes.length() > 0) View.VISIBLE else View.GONE
        // legIntStatus defaults to 1, so a vendor without the key shows legitimate interest as on,
        // unlike consent.
        legIntCheckbox.isChecked = vendor?.optInt("legIntStatus", 1) == 1
        // Listeners are attached only after the stored states are set, so that setup does not
        // reach onToggle.
        consentCheckbox.setOnCheckedChangeListener { _, checked -> onToggle(checked, false) }
        legIntCheckbox.setOnCheckedChangeListener { _, checked -> onToggle(checked, true) }
        consentCard.setOnKeyListener(this)
        legIntCard.setOnKeyListener(this)
        consentCard.accessibilityDelegate = ConsentCheckBoxAccessibilityDelegate(this)
        legIntCard.accessibilityDelegate = J0_2(this)
        uiProperty?.let { property ->
            view.setBackgroundColor(ColorUtils.parseColor(Color.WHITE, property.backgroundColor))
            vendorName.setTextColor(ColorUtils.parseColor(Color.DKGRAY, property.titleTextProperty?.textColor))
        }
        // A null or empty vendor, or one with IS_EMPTY_OBJECT, hides the whole pane; the view is
        // still returned with its fields bound.
        if (vendor == null || vendor.has("IS_EMPTY_OBJECT") || vendor.length() == 0) view.visibility = View.GONE
        return view
    }

    private fun onToggle(checked: Boolean, legInt: Boolean) {
        val vendorId = vendorData?.optString("id")?.trim()
        // A blank id, or any change before the user's first select, is ignored: there is no SDK
        // write and no event.
        if (vendorId.isNullOrEmpty() || !hasUserToggled) return
        if (legInt) sdk?.updateVendorLegitInterest("iab", vendorId, checked) else sdk?.updateVendorConsent("iab", vendorId, checked)
        // Code 16 is used for legitimate interest and 15 for consent, with the vendor id, the
        // "iab" type and 1 or 0 for the new state.
        val event = ConsentEvent(if (legInt) 16 else 15)
        event.entityId = vendorId
        event.vendorType = "iab"
        event.consentStatus = if (checked) 1 else 0
        eventListener?.sendEvent(event)
    }

    /** Select flips the focused card's toggle; left goes back to the list, right to the buttons. */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (EventTrackingHelper.getKeyCode(keyCode, event)) {
            21 -> {
                hasUserToggled = true
                // Any view other than the legitimate-interest card flips the consent box.
                val box = if (view.id == R.id.tv_li_leg_int_card) legIntCheckbox else consentCheckbox
                box.isChecked = !box.isChecked
                return true
            }
            // Code 24 is passed on as is, while 22 is passed on as KEYCODE_DPAD_RIGHT; both are
            // consumed.
            24 -> navigationListener?.refreshAdapters(24)
            22 -> navigationListener?.refreshAdapters(KeyEvent.KEYCODE_DPAD_RIGHT)
            else -> return false
        }
        return true
    }

    fun focusVendorDetail() {
        consentCard.requestFocus()
    }

    fun focusLastDetailItem() {
        // When the legitimate-interest card is hidden, focus falls back to the consent card.
        if (legIntCard.visibility == View.VISIBLE) legIntCard.requestFocus() else consentCard.requestFocus()
    }
}
