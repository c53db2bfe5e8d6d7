package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.SubGroupTvAdapter
import org.json.JSONObject

/**
 * The TV preference center's detail pane of one group: its name and description and its consent
 * control, either a consent toggle with a legitimate-interest toggle (showConsentToggle) or a
 * yes/no pair of boxes. A change is handed to the SDK as the unsaved consent, which the preference
 * center's Confirm saves. Always-active groups show their label instead of a control. Left goes back
 * to the group list (the navigator), "View vendors" opens the IAB vendor list, the SDK list link the
 * group's SDKs (FilterFragment), the illustrations link its IAB illustrations (TvSubGroupFragment);
 * its sub-groups are listed (SubGroupTvAdapter) and open their own details.
 */
class TvGroupDetailsFragment : Fragment(), View.OnKeyListener, SubGroupTvAdapter.ActionListener {
    @JvmField var navigator: ConsentTabFragment? = null
    @JvmField var pcData: PcDataModel? = null
    @JvmField var groupDetails: JSONObject? = null
    @JvmField var sdk: OTPublishersHeadlessSDK? = null
    @JvmField var showConsentToggle = true
    @JvmField var consentToggle: CompoundButton? = null
    @JvmField var legIntToggle: CompoundButton? = null
    @JvmField var consentYesBox: CompoundButton? = null
    @JvmField var consentNoBox: CompoundButton? = null
    @JvmField val logTag = "OTTVGroupDetails"
    lateinit var vendorsButton: Button
    lateinit var sdkListButton: Button
    lateinit var illustrationsButton: Button
    lateinit var subGroupList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.ot_tv_group_details, container, false)
        val group = groupDetails ?: JSONObject()
        val groupId = group.optString("id")
        val config = pcData?.pcDataConfig
        view.requireViewById<TextView>(R.id.tv_group_name).text = group.optString("name")
        view.requireViewById<TextView>(R.id.tv_group_description).text = group.optString("description")
        val alwaysActive = "always active".equals(group.optString("status"), ignoreCase = true)
        val alwaysActiveLabel = view.requireViewById<TextView>(R.id.tv_group_always_active)
        val toggleLayout = view.requireViewById<LinearLayout>(R.id.tv_group_toggle_layout)
        val boxLayout = view.requireViewById<LinearLayout>(R.id.tv_group_yes_no_layout)
        consentToggle = view.requireViewById(R.id.tv_group_consent_toggle)
        legIntToggle = view.requireViewById(R.id.tv_group_leg_int_toggle)
        consentYesBox = view.requireViewById(R.id.tv_group_consent_yes)
        consentNoBox = view.requireViewById(R.id.tv_group_consent_no)
        alwaysActiveLabel.text = config?.alwaysActiveTextProperty?.text
        alwaysActiveLabel.visibility = if (alwaysActive) View.VISIBLE else View.GONE
        toggleLayout.visibility = if (!alwaysActive && showConsentToggle) View.VISIBLE else View.GONE
        boxLayout.visibility = if (!alwaysActive && !showConsentToggle) View.VISIBLE else View.GONE
        // Legitimate interest is offered only for a group that the data says has it.
        legIntToggle!!.visibility = if (group.has("legIntStatus")) View.VISIBLE else View.GONE

        val consent = sdk?.getPurposeConsentLocal(groupId) == 1
        consentToggle!!.isChecked = consent
        consentYesBox!!.isChecked = consent
        consentNoBox!!.isChecked = !consent
        legIntToggle!!.isChecked = group.optInt("legIntStatus", 1) == 1
        consentToggle!!.setOnCheckedChangeListener { _, checked -> updateConsentStatus(checked) }
        legIntToggle!!.setOnCheckedChangeListener { _, checked -> sdk?.updatePurposeLegitInterest(groupId, checked) }
        for (control in listOf(consentToggle!!, legIntToggle!!, consentYesBox!!, consentNoBox!!)) control.setOnKeyListener(this)

        vendorsButton = view.requireViewById(R.id.tv_group_vendors)
        vendorsButton.text = config?.vendorListLinkProperty?.linkText()
        vendorsButton.visibility = if ((sdk?.getVendorListUI("iab")?.length() ?: 0) > 0) View.VISIBLE else View.GONE
        vendorsButton.setOnKeyListener(this)
        vendorsButton.setOnClickListener { openIabVendorList() }

        sdkListButton = view.requireViewById(R.id.tv_group_sdks)
        sdkListButton.text = config?.sdkListLinkProperty?.linkText()
        val sdks = sdk?.getSdkListUI()
        sdkListButton.visibility = if ((0 until (sdks?.length() ?: 0)).any { sdks!!.optJSONObject(it)?.optString("groupId") == groupId }) View.VISIBLE else View.GONE
        sdkListButton.setOnKeyListener(this)
        sdkListButton.setOnClickListener { openSdkList() }
        sdkListButton.accessibilityDelegate = AcceptAllAccessDelegate(this)
        illustrationsButton = view.requireViewById(R.id.tv_group_illustrations)
        illustrationsButton.visibility = if ((group.optJSONArray("iabIllustrations")?.length() ?: 0) > 0) View.VISIBLE else View.GONE
        illustrationsButton.setOnKeyListener(this)
        illustrationsButton.setOnClickListener { openIllustrations() }
        illustrationsButton.accessibilityDelegate = IllustrationDetailsAccessDelegate(this)
        subGroupList = view.requireViewById(R.id.tv_group_subgroups)
        subGroupList.layoutManager = LinearLayoutManager(context)
        val subGroups = group.optJSONArray("subGroups")
        if (subGroups != null && sdk != null && pcData != null) {
            subGroupList.adapter = SubGroupTvAdapter(subGroups, requireActivity(), sdk!!, this, pcData!!)
        }

        config?.let {
            view.setBackgroundColor(ColorUtils.parseColor(Color.WHITE, it.backgroundColor))
        }
        // Accessibility services get the same actions as the D-pad.
        consentToggle!!.accessibilityDelegate = ConsentCheckBoxAccessDelegate(this)
        consentYesBox!!.accessibilityDelegate = ConsentCheckBoxAccessDelegate(this)
        legIntToggle!!.accessibilityDelegate = ToggleCheckBoxAccessDelegate(this)
        consentNoBox!!.accessibilityDelegate = A_2(this)
        ViewCompat.setAccessibilityDelegate(toggleLayout, ConsentToggleInfoDelegate(this))
        ViewCompat.setAccessibilityDelegate(boxLayout, CheckBoxInfoDelegate(this))
        ViewCompat.setAccessibilityDelegate(alwaysActiveLabel, ConsentNoBoxInfoDelegate(this))
        vendorsButton.accessibilityDelegate = ConsentActionAccessDelegate(this)
        view.requireViewById<TextView>(R.id.tv_group_name).accessibilityDelegate = ShowFirstPageAccessibilityDelegate(this)
        return view
    }

    /** The group's consent as changed on this screen (unsaved until the preference center's Confirm). */
    fun updateConsentStatus(consent: Boolean) {
        val groupId = groupDetails?.optString("id") ?: return
        sdk?.updatePurposeConsent(groupId, consent)
        navigator?.refreshGroup(groupId)
    }

    fun openIabVendorList() {
        navigator?.onNavigate(17)
    }

    /** The group's SDKs in the SDK list, whose buttons the consent host carries out. */
    fun openSdkList() {
        val sdkList = FilterFragment()
        sdkList.listener = navigator?.actionListener
        sdkList.otPublishersSdk = sdk
        sdkList.eventListener = navigator?.eventListenerSetter
        groupDetails?.optString("id")?.let { sdkList.selectedPurposes = arrayListOf(it) }
        FilterFragment.pcUiProperty = pcData?.pcDataConfig
        sdkList.show(childFragmentManager, "OT_SDK_LIST")
    }

    /** The group's illustrations page (as its accessibility click does). */
    fun openIllustrations() {
        IllustrationDetailsAccessDelegate(this).performAccessibilityAction(illustrationsButton, AccessibilityNodeInfo.ACTION_CLICK, null)
    }

    override fun onItemStateChanged(position: Int, focus: Boolean, select: Boolean) {}

    override fun onItemSelected() {}

    /** Right from a sub-group row: on to the SDK list link when there is one. */
    override fun onKeyNavigate(keyCode: Int) {
        if (sdkListButton.isShown) sdkListButton.requestFocus()
    }

    /** Select flips the focused control (a yes or no box only turns itself on); left returns to the list. */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (EventTrackingHelper.getKeyCode(keyCode, event)) {
            21 -> {
                when (view) {
                    vendorsButton -> openIabVendorList()
                    sdkListButton -> openSdkList()
                    illustrationsButton -> openIllustrations()
                    consentYesBox -> if (!consentYesBox!!.isChecked) { updateConsentStatus(true); consentYesBox!!.isChecked = true; consentNoBox!!.isChecked = false }
                    consentNoBox -> if (!consentNoBox!!.isChecked) { updateConsentStatus(false); consentYesBox!!.isChecked = false; consentNoBox!!.isChecked = true }
                    is CompoundButton -> view.isChecked = !view.isChecked
                }
                return true
            }
            24 -> {
                navigator?.moveFocus(View.FOCUS_LEFT)
                return true
            }
        }
        return false
    }

    fun focusFirstControl() {
        listOf(consentToggle, consentYesBox, vendorsButton).firstOrNull { it != null && it.isShown }?.requestFocus()
    }
}
