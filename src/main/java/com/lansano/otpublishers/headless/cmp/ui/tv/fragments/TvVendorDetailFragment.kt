/*
 * Shows one vendor's details on a TV-style screen: its name, a privacy-policy button and a consent
 * card with a checkbox, all driven by D-pad keys rather than touch. onCreateView inflates the
 * layout, loads the UI data, runs bindViews and fills text, colors and the checkbox from
 * vendorData. onViewCreated then attaches accessibility delegates. Checkbox changes go through
 * onConsentChanged to the SDK and, while sendUiEvents is set, to eventListener. onKey and
 * onFocusChange share the bound views: left on the card flips consent, left on the policy button
 * opens a QR-code dialog, and the other handled keys go to navigationListener.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.CheckBoxTintHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.ServiceLookup
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.UI.UIProperty.UIProperty
import com.lansano.otpublishers.headless.cmp.PcDataFactory
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData

import org.json.JSONObject

class TvVendorDetailFragment : Fragment(),
    View.OnKeyListener,
    View.OnFocusChangeListener
{
    var fragmentContext: Context? = null
    var sdk: OTPublishersHeadlessSDK? = null
    // Vendor JSON read for "id", "name", "policyUrl" and "consentStatus"; null, empty or marked
    // with "IS_EMPTY_OBJECT" hides the detail layout.
    @JvmField var vendorData: JSONObject? = null
    var navigationListener: TVVendorListFragment? = null
    var eventListener: EventTracker? = null
    // Gates only the UI event in onConsentChanged, not the SDK update. onCreateView clears it
    // before seeding the checkbox, and it stays false until a left key on the consent card sets it
    // again.
    @JvmField var sendUiEvents = true
    // Derived in onCreateView from the vendor background and reapplied to the consent card when
    // the card loses focus.
    var cardBackgroundColor: String? = null
    var vendorUiProperty: UIProperty? = null
    @JvmField var cmpData: CmpUiData? = null
    lateinit var nestedScrollView: ScrollView
    lateinit var vendorNameText: TextView
    lateinit var policyUrlButton: Button
    lateinit var vendorDetailLayout: RelativeLayout
    lateinit var consentCard: LinearLayout
    lateinit var consentToggleLabel: TextView
    lateinit var consentCheckbox: CheckBox
    // Filled by bindViews in binding order; setupAccessibilityFocusNavigation walks it, so it must
    // be filled before that call.
    val focusableViews = ArrayList<View>()

    companion object {
        // Held in the companion, so every instance of this fragment reads the same value; it is
        // also handed to the QR-code dialog.
        @JvmField var uiProperty: PcDataConfig? = PcDataConfig()

        private fun onConsentChanged(fragment: TvVendorDetailFragment, buttonView: CompoundButton, isChecked: Boolean) {
            // optString returns an empty string for a missing "id", so a missing or blank id stops
            // the method before the SDK is touched.
            val vendorId = fragment.vendorData?.optString("id")?.trim()
            if (vendorId.isNullOrEmpty()) return
            // Runs for every checked change, including the one caused by seeding the initial state
            // in onCreateView.
            fragment.sdk?.updateVendorConsent("google", vendorId, isChecked)
            if (fragment.sendUiEvents) {
                val event = ConsentEvent(15)
                event.entityId = vendorId
                // Example: ticking the box gives consentStatus 1, clearing it gives 0.
                event.consentStatus = if (isChecked) 1 else 0
                fragment.eventListener?.sendEvent(event)
                    ?: OTLogger.log("OneTrust", 6, "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
            }
        }

        private fun announceFocus(view: View) {
            // Requests input focus first, then sends the two accessibility events so the focused
            // view gets announced.
            view.requestFocus()
            view.sendAccessibilityEvent(8)
            view.sendAccessibilityEvent(32768)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.fragmentContext
        if (context != null) {
            // Context is set in onCreate. When it is present and accessibility is off, the method
            // returns before setting the label link and the delegates. When it is null, these
            // steps still run.
            val am = ServiceLookup.getSystemService(context, "context", "accessibility", "null cannot be cast to non-null type android.view.accessibility.AccessibilityManager") as AccessibilityManager
            if (!am.isEnabled) return
        }
        // Ties the label to the checkbox so the label text is read for it.
        consentToggleLabel.labelFor = consentCheckbox.id
        policyUrlButton.accessibilityDelegate = QrCodeAccessibilityDelegate(this)
        consentCard.accessibilityDelegate = ConsentCheckboxAccessibilityDelegate(this)
    }

    fun bindViews(view: View) {
        // requireViewById throws if an id is missing from the layout, so every id bound here must
        // exist in vendor_details_tv_fragment.
        vendorNameText = view.requireViewById(R.id.vendor_name_tv)
        focusableViews.add(vendorNameText)
        policyUrlButton = view.requireViewById(R.id.vendors_privacy_notice_tv)
        focusableViews.add(policyUrlButton)
        vendorDetailLayout = view.requireViewById(R.id.vd_linearLyt_tv)
        focusableViews.add(vendorDetailLayout)
        consentCard = view.requireViewById(R.id.tv_vd_card_consent)
        focusableViews.add(consentCard)
        consentToggleLabel = view.requireViewById(R.id.vd_consent_label_tv)
        focusableViews.add(consentToggleLabel)
        consentCheckbox = view.requireViewById(R.id.tv_vd_consent_cb)
        focusableViews.add(consentCheckbox)
        nestedScrollView = view.requireViewById(R.id.bg_main)
        focusableViews.add(nestedScrollView)
        // Must follow the list fills above; called earlier, it would find focusableViews empty and
        // pin nothing.
        setupAccessibilityFocusNavigation()
        // Every change of the checked state, whether from code or from onKey, goes through
        // onConsentChanged.
        consentCheckbox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onConsentChanged(this, buttonView, isChecked)
        }
        consentCard.setOnKeyListener(this)
        consentCard.onFocusChangeListener = this
        policyUrlButton.setOnKeyListener(this)
        policyUrlButton.onFocusChangeListener = this
        // The !! throws if any of these four ids is absent from the inflated layout.
        view.findViewById<View>(R.id.vd_unused_header)!!.visibility = View.GONE
        view.findViewById<View>(R.id.vd_unused_card)!!.visibility = View.GONE
        view.findViewById<View>(R.id.vd_unused_section)!!.visibility = View.GONE
        view.findViewById<View>(R.id.vd_unused_footer)!!.visibility = View.GONE
        // Points down-focus from the button back at itself, so pressing down keeps focus there;
        // the card does the same for up-focus.
        policyUrlButton.nextFocusDownId = R.id.vendors_privacy_notice_tv
        consentCard.nextFocusUpId = R.id.tv_vd_card_consent
    }

    // With accessibility on, pin left/right focus targets unless running on an Amazon TV device
    private fun setupAccessibilityFocusNavigation() {
        val context = this.fragmentContext ?: return
        val am = ServiceLookup.lookup(context, "context", context, "context", "accessibility") as AccessibilityManager
        if (!am.isEnabled) return
        val um = ServiceLookup.getSystemService(context, "context", "uimode", "null cannot be cast to non-null type android.app.UiModeManager") as UiModeManager
        // Example: a television-mode device from another maker, or an Amazon device not in
        // television mode, still gets the pinned targets.
        if (um.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION || !Build.MANUFACTURER.equals("Amazon", ignoreCase = true)) {
            val focusLeftId = R.id.tv_next_focus_left
            val focusRightId = R.id.tv_next_focus_right
            for (v in focusableViews) v.nextFocusRightId = focusRightId
            for (v in focusableViews) v.nextFocusLeftId = focusLeftId
        }
    }

    fun applyColors(textColor: String?, backgroundColor: String?) {
        if (!textColor.isNullOrEmpty()) {
            // The checked state and the empty default state get the same color, so the tint does
            // not change when the box is ticked.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            // Color.parseColor throws IllegalArgumentException for an unparseable string. The text
            // and background parts are skipped separately when their value is null or empty.
            CheckBoxTintHelper.applyTint(states, intArrayOf(Color.parseColor(textColor), Color.parseColor(textColor)), consentCheckbox)
            consentToggleLabel.setTextColor(Color.parseColor(textColor))
        }
        if (!backgroundColor.isNullOrEmpty()) {
            consentCard.setBackgroundColor(Color.parseColor(backgroundColor))
        }
    }

    fun scheduleInitialFocus() {
        // Prefers the consent card when visible; otherwise the policy button, but only if it has
        // text; otherwise nothing is focused.
        val target = when {
            consentCard.visibility == View.VISIBLE -> consentCard
            !CommonUtils.isNullOrEmpty(policyUrlButton.text.toString()) -> policyUrlButton
            else -> null
        }
        target?.let {
            ViewCompat.setImportantForAccessibility(it, 1)
            // Focus and the announcement are deferred by 1000 ms after the view is marked
            // important for accessibility.
            it.postDelayed({ announceFocus(it) }, 1000L)
        }
    }

    // Uses the same priority as scheduleInitialFocus, but focuses at once without announcing.
    fun focusFirstAvailableView() {
        when {
            consentCard.visibility == View.VISIBLE -> consentCard.requestFocus()
            !CommonUtils.isNullOrEmpty(policyUrlButton.text.toString()) -> policyUrlButton.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentContext = context
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val btnProp = uiProperty?.confirmMyChoiceProperty
        if (view.id == R.id.tv_vd_card_consent) {
            // Focus swaps the card to the confirm-button focus colors. Losing focus restores the
            // title text color and cardBackgroundColor.
            if (hasFocus) {
                applyColors(btnProp?.focusTextColor, btnProp?.focusBackgroundColor)
            } else {
                applyColors(uiProperty?.titleTextProperty?.textColor, cardBackgroundColor)
            }
        }
        if (view.id == R.id.vendors_privacy_notice_tv) {
            EventTrackingHelper.applyButtonFocusStyle(hasFocus, policyUrlButton, btnProp)
        }
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Re-enables sendUiEvents before flipping the box, so this user toggle is reported. There
        // is no return here, so the key still falls through to the checks below.
        if (view.id == R.id.tv_vd_card_consent && EventTrackingHelper.mapKeyEvent(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            sendUiEvents = true
            consentCheckbox.isChecked = !consentCheckbox.isChecked
        }
        if (view.id == R.id.vendors_privacy_notice_tv && EventTrackingHelper.mapKeyEvent(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // The QR code encodes the vendor's policy URL, titled with the policy link text; the
            // shared uiProperty is copied to the dialog's static field before showing it.
            val url = vendorData?.optString("policyUrl")
            val title = cmpData?.policyLinkText
            val dialog = VendorQrCodeFragment()
            val args = Bundle()
            args.putString("OTTVQrCode", "QRCode")
            dialog.arguments = args
            dialog.qrCodeData = url
            dialog.title = title
            VendorQrCodeFragment.otUiProperties = uiProperty
            dialog.show(this.childFragmentManager, "QRCode")
            return true
        }
        // Back is handled only on key release; returning true consumes the event so the fragment
        // stays in place while the list refreshes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            navigationListener?.refreshAdapters(24)
            return true
        }
        if (EventTrackingHelper.mapKeyEvent(keyCode, event) == 24) {
            navigationListener?.refreshAdapters(24)
            return true
        }
        // Right is passed on to the list fragment with its own key code; any key not handled above
        // returns false and is left to the default handling.
        if (EventTrackingHelper.mapKeyEvent(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
            navigationListener?.refreshAdapters(KeyEvent.KEYCODE_DPAD_RIGHT)
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = this.fragmentContext
        // Without a context, the layout is inflated but bindViews never runs, so the lateinit view
        // fields stay unset.
        return if (context != null) {
            val layout = R.layout.vendor_details_tv_fragment
            // When theme override is enabled, the inflater is cloned with the TV fragment theme so
            // the layout picks up that style.
            val view: View = if (CommonUtils.isThemeOverrideEnabled(context)) {
                inflater.cloneInContext(ContextThemeWrapper(context, R.style.tv_fragment_theme)).inflate(layout, container, false)
            } else {
                inflater.inflate(layout, container, false)
            }
            // cmpData and vendorUiProperty must be set before the text and colors below read them.
            val data = PcDataFactory(22, context).getUiData()
            this.cmpData = data
            this.vendorUiProperty = data?.vendorDetailsUiProperty
            bindViews(view)
            nestedScrollView.isSmoothScrollingEnabled = true
            vendorNameText.text = vendorData?.optString("name")
            policyUrlButton.text = cmpData?.policyLinkText
            consentToggleLabel.text = vendorUiProperty?.consentLabelProperty?.text
            consentCard.visibility = View.VISIBLE
            // Setting the initial state must not be reported as a user consent change
            sendUiEvents = false
            consentCheckbox.isChecked = vendorData?.optInt("consentStatus") == 1
            // A vendor background color both paints the detail layout and yields the card color
            // used when the card is not focused.
            vendorUiProperty?.backgroundColor?.let {
                cardBackgroundColor = EventTrackingHelper.deriveCardColor(it)
                vendorDetailLayout.setBackgroundColor(Color.parseColor(it))
            }
            // A non-empty title color is applied to the name, the policy button and the card, and
            // the button starts in its unfocused style.
            uiProperty?.let { uiData ->
                uiData.titleTextProperty.textColor?.takeIf { it.isNotEmpty() }?.let { color ->
                    vendorNameText.setTextColor(Color.parseColor(color))
                    policyUrlButton.setTextColor(Color.parseColor(color))
                    applyColors(color, cardBackgroundColor)
                    EventTrackingHelper.applyButtonFocusStyle(false, policyUrlButton, uiData.confirmMyChoiceProperty)
                }
            }
            if (vendorData == null || vendorData!!.has("IS_EMPTY_OBJECT") || vendorData!!.length() == 0) {
                OTLogger.log("TV", 3, "vendorDetails is empty")
                vendorDetailLayout.visibility = View.GONE
            }
            view
        } else {
            inflater.inflate(R.layout.vendor_details_tv_fragment, container, false)
        }
    }
}
