package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.FilterProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import org.json.JSONObject

/**
 * The TV SDK list's detail pane (FilterFragment): an SDK's name and description and its consent,
 * one check box (consentMode) or an On/Off pair. A change is handed to the SDK as unsaved consent,
 * which the list's buttons save. Left goes back to the list, right to the buttons.
 */
class OtTvPurposeFragment : Fragment(), View.OnKeyListener {
    @JvmField var listener: FilterFragment? = null
    @JvmField var jsonObject: JSONObject? = null
    @JvmField var eventListener: EventTracker? = null
    @JvmField var otPublishersSdk: OTPublishersHeadlessSDK? = null
    @JvmField var fragmentContext: FragmentActivity? = null
    @JvmField var consentMode = true
    lateinit var consentCheckBox: CheckBox
    lateinit var onCheckBox: CheckBox
    lateinit var offCheckBox: CheckBox
    private var lastFocused: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ot_tv_sdk_detail, container, false)
        val sdkItem = jsonObject ?: JSONObject()
        val sdk = otPublishersSdk
        // As the preference center: a single toggle unless the data asks for check boxes.
        consentMode = !"checkbox".equals(sdk?.preferenceCenterData?.optJSONObject("preferenceCenter")?.optString("consentControl"), ignoreCase = true)
        val name = view.requireViewById<TextView>(R.id.ot_sdk_detail_name)
        val description = view.requireViewById<TextView>(R.id.ot_sdk_detail_description)
        name.text = sdkItem.optString("name")
        description.text = sdkItem.optString("description")
        consentCheckBox = view.requireViewById(R.id.ot_sdk_consent_cb)
        onCheckBox = view.requireViewById(R.id.ot_sdk_on_cb)
        offCheckBox = view.requireViewById(R.id.ot_sdk_off_cb)
        val placeholder = sdkItem.optBoolean("IS_EMPTY_OBJECT")
        consentCheckBox.visibility = if (!placeholder && consentMode) View.VISIBLE else View.GONE
        view.requireViewById<View>(R.id.ot_sdk_on_off_layout).visibility = if (!placeholder && !consentMode) View.VISIBLE else View.GONE
        val consent = sdk?.getSdkConsentLocal(sdkItem.optString("id")) == 1
        consentCheckBox.isChecked = consent
        onCheckBox.isChecked = consent
        offCheckBox.isChecked = !consent
        pcUiProperty?.let {
            view.setBackgroundColor(ColorUtils.parseColor(Color.WHITE, it.backgroundColor))
            name.setTextColor(ColorUtils.parseColor(Color.DKGRAY, it.summaryTitleTextProperty?.textColor))
            description.setTextColor(ColorUtils.parseColor(Color.DKGRAY, it.textProperty?.textColor))
        }
        for (box in listOf(consentCheckBox, onCheckBox, offCheckBox)) {
            box.setOnKeyListener(this)
            box.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) lastFocused = v }
            box.accessibilityDelegate = OnOffCheckBoxAccessibilityDelegate(this)
        }
        consentCheckBox.setOnClickListener { updateConsent(consentCheckBox.isChecked) }
        onCheckBox.setOnClickListener { setOnOff(true) }
        offCheckBox.setOnClickListener { setOnOff(false) }
        return view
    }

    /** The SDK's consent as chosen here (unsaved until the list's Confirm, Allow All or Reject All). */
    fun updateConsent(consent: Boolean) {
        val id = jsonObject?.optString("id") ?: return
        otPublishersSdk?.updateSdkConsent(id, consent)
    }

    private fun setOnOff(consent: Boolean) {
        updateConsent(consent)
        onCheckBox.isChecked = consent
        offCheckBox.isChecked = !consent
    }

    /** Select flips the focused control (On or Off only turns itself on); left to the list, right to the buttons. */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (EventTrackingHelper.getKeyCode(keyCode, event)) {
            21 -> {
                when (view) {
                    consentCheckBox -> { consentCheckBox.isChecked = !consentCheckBox.isChecked; updateConsent(consentCheckBox.isChecked) }
                    onCheckBox -> if (!onCheckBox.isChecked) setOnOff(true)
                    offCheckBox -> if (!offCheckBox.isChecked) setOnOff(false)
                }
                return true
            }
            22 -> {
                listener?.onListItemKeyAction(22)
                return true
            }
            24 -> {
                listener?.focusLastFocusedRvItem()
                return true
            }
        }
        return false
    }

    /** Focus back on the control last focused here (else the first shown). */
    fun restoreFocus() {
        (lastFocused?.takeIf { it.isShown } ?: listOf(consentCheckBox, onCheckBox).firstOrNull { it.isShown })?.requestFocus()
    }

    fun focusLastFocusedItem() {
        restoreFocus()
    }

    companion object {
        /** Shared by every detail pane; the SDK list sets them before it shows one. */
        @JvmField var pcUiProperty: PcDataConfig? = null
        @JvmField var sdkListUiProperty: FilterProperty? = null
    }
}
