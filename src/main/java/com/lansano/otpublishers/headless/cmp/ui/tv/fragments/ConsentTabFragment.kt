/*
 * Builds the TV preference center. onCreateView loads the PC data (stored data first, otherwise
 * built from the SDK), lists the SDK's groups with their local consent, wires the action buttons
 * and shows the first group. showGroup swaps in a fresh TvGroupDetailsFragment and rebinds the old
 * and new rows, which the adapter paints from selectedPosition. moveFocus moves D-pad focus
 * between the list and the current details pane. Every button hands a fixed code to
 * actionListener, which carries out the action.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.cmp.PcDataFactory
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.tv.TvCmpDataUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The TV preference center, shown by the TV consent host: the groups on the left with their
 * consent, the chosen group's details (TvGroupDetailsFragment) in the middle, and the Allow All
 * (21), Reject All (22), Confirm My Choices (14) and vendor list (17) buttons on the right, which
 * the host carries out (handleButtonClick); back/close is 23.
 */
class ConsentTabFragment : Fragment(), View.OnKeyListener {
    @JvmField var eventListenerSetter: EventTracker? = null
    @JvmField var actionListener: TvConsentDialogFragment? = null
    @JvmField var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var pcData: PcDataModel? = null
    /**
     * Refilled on each onCreateView from sdk.groups; entries that are not objects are skipped, so
     * a list position can differ from the SDK array index.
     */
    val groups = ArrayList<JSONObject>()
    /**
     * Index in groups of the row shown in the details pane; it starts at 0 even when groups is
     * empty.
     */
    var selectedPosition = 0
    var detailsFragment: TvGroupDetailsFragment? = null
    lateinit var groupList: RecyclerView
    lateinit var btnAcceptAll: Button
    lateinit var btnRejectAll: Button
    lateinit var btnConfirm: Button
    lateinit var btnVendorList: Button
    lateinit var btnClose: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.ot_tv_preference_center, container, false)
        val context = requireContext()
        // Reuses an SDK set by the host, otherwise creates one and stores it, so the adapter and
        // the details panes share one instance.
        val sdk = otPublishersHeadlessSDK ?: OTPublishersHeadlessSDK(context).also { otPublishersHeadlessSDK = it }
        // The stored TV CMP data is tried first. Unreadable JSON is logged, and both that case and
        // a null result fall back to building a model from preferenceCenterData.
        pcData = try {
            TvCmpDataUtils.getCmpData(context)
        } catch (e: JSONException) {
            OTLogger.log("OTTVPreferenceCenter", 6, "stored PC data unreadable: " + e.message)
            null
        } ?: PcDataFactory(22, context).createPcDataModel(sdk.preferenceCenterData, false)
        val config = pcData?.pcDataConfig
        view.requireViewById<TextView>(R.id.tv_pc_title).text = config?.summaryTitleTextProperty?.text
        view.requireViewById<TextView>(R.id.tv_pc_description).text = config?.summaryTitleDescriptionTextProperty?.text
        config?.let { view.setBackgroundColor(ColorUtils.parseColor(Color.WHITE, it.backgroundColor)) }

        val groupArray = sdk.groups
        // Cleared first so that a recreated view does not append the groups twice.
        groups.clear()
        for (i in 0 until groupArray.length()) groupArray.optJSONObject(i)?.let { groups.add(it) }
        groupList = view.requireViewById(R.id.tv_pc_group_list)
        groupList.layoutManager = LinearLayoutManager(context)
        groupList.adapter = GroupAdapter()

        btnAcceptAll = view.requireViewById(R.id.tv_pc_btn_accept)
        btnRejectAll = view.requireViewById(R.id.tv_pc_btn_reject)
        btnConfirm = view.requireViewById(R.id.tv_pc_btn_confirm)
        btnVendorList = view.requireViewById(R.id.tv_pc_btn_vendor_list)
        btnClose = view.requireViewById(R.id.tv_pc_btn_close)
        EventTrackingHelper.applyButtonProperty(config?.acceptAllButtonProperty, btnAcceptAll)
        EventTrackingHelper.applyButtonProperty(config?.rejectAllButtonProperty, btnRejectAll)
        EventTrackingHelper.applyButtonProperty(config?.confirmMyChoiceProperty, btnConfirm)
        btnVendorList.text = config?.vendorListLinkProperty?.linkText()
        // Shown only when the SDK returns at least one IAB vendor.
        btnVendorList.visibility = if (sdk.getVendorListUI("iab").length() > 0) View.VISIBLE else View.GONE
        // Falls back to the literal "Close" when there is no close icon description.
        btnClose.text = config?.closeIconProperty?.contentDescription() ?: "Close"
        // Each button's click sends its code, and onKey maps the same buttons to the same codes,
        // so clicks and remote select agree; change both places together.
        for ((button, code) in listOf(btnAcceptAll to 21, btnRejectAll to 22, btnConfirm to 14, btnVendorList to 17, btnClose to 23)) {
            button.setOnKeyListener(this)
            button.setOnClickListener { onNavigate(code) }
        }
        // Showing group 0 also resets selectedPosition after the view is recreated.
        if (groups.isNotEmpty()) showGroup(0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As the banner focuses its button: the chosen group's row takes the D-pad focus once laid out.
        groupList.post { moveFocus(View.FOCUS_LEFT) }
    }

    /** Hands a button's code to the host (save, vendor list, close). */
    fun onNavigate(code: Int) {
        actionListener?.handleButtonClick(code)
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only code 21 is handled; other keys return false so default focus movement still works.
        if (EventTrackingHelper.getKeyCode(keyCode, event) != 21) return false
        onNavigate(
            when (view) {
                btnAcceptAll -> 21
                btnRejectAll -> 22
                btnConfirm -> 14
                btnVendorList -> 17
                else -> 23
            }
        )
        return true
    }

    /** Left: back to the chosen group in the list; right: into the group's details. */
    fun moveFocus(direction: Int) {
        if (direction == View.FOCUS_LEFT) {
            // A selected row that is scrolled off screen has no view, so focus stays where it is.
            groupList.layoutManager?.findViewByPosition(selectedPosition)?.requestFocus()
        } else {
            // Goes to the pane that showGroup created last; this does nothing before any group has
            // been shown.
            detailsFragment?.focusFirstControl()
        }
    }

    /** Redraws a group's row after its consent changed on the details pane. */
    fun refreshGroup(groupId: String) {
        // Matches on the group's "id", the same key the adapter reads; an id that is not in the
        // list changes nothing.
        val position = groups.indexOfFirst { it.optString("id") == groupId }
        if (position >= 0) groupList.adapter?.notifyItemChanged(position)
    }

    fun showGroup(position: Int) {
        // Both the old row and the new row are rebound so that only the new one keeps the selected
        // colors, e.g. moving from 2 to 5 rebinds rows 2 and 5.
        val previous = selectedPosition
        selectedPosition = position
        groupList.adapter?.notifyItemChanged(previous)
        groupList.adapter?.notifyItemChanged(position)
        // A fresh pane for each selection replaces the previous one in tv_pc_group_details and
        // shares this screen's pcData and SDK.
        val details = TvGroupDetailsFragment()
        details.navigator = this
        details.pcData = pcData
        details.sdk = otPublishersHeadlessSDK
        details.groupDetails = groups[position]
        // The same rule as the other TV panes: the toggle is used unless consentControl equals
        // "checkbox" in any case.
        details.showConsentToggle = !"checkbox".equals(pcData?.data?.optJSONObject("preferenceCenter")?.optString("consentControl"), ignoreCase = true)
        detailsFragment = details
        // commit is asynchronous, so the new pane's views exist only after the transaction has
        // run.
        childFragmentManager.beginTransaction().replace(R.id.tv_pc_group_details, details).commit()
    }

    inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.Holder>() {
        inner class Holder(val row: TextView) : RecyclerView.ViewHolder(row)

        override fun getItemCount() = groups.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val row = TextView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.setPadding(24, 16, 24, 16)
            // Rows are built in code and made focusable, including in touch mode, so the D-pad can
            // land on them.
            row.isFocusable = true
            row.isFocusableInTouchMode = true
            return Holder(row)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val group = groups[position]
            val config = pcData?.pcDataConfig
            // A status of "always active" in any case shows the configured label; otherwise a
            // local consent of exactly 1 shows On and anything else shows Off.
            val status = when {
                "always active".equals(group.optString("status"), ignoreCase = true) -> config?.alwaysActiveTextProperty?.text
                otPublishersHeadlessSDK?.getPurposeConsentLocal(group.optString("id")) == 1 -> "On"
                else -> "Off"
            }
            holder.row.text = group.optString("name") + "  " + status
            val selected = position == selectedPosition
            // Only the selected row gets the menu's selected colors; the other rows get a
            // transparent background and the title text color.
            holder.row.setBackgroundColor(ColorUtils.parseColor(Color.TRANSPARENT, if (selected) config?.menuProperty?.selectedBackgroundColor else null))
            holder.row.setTextColor(ColorUtils.parseColor(Color.DKGRAY, if (selected) config?.menuProperty?.selectedTextColor else config?.titleProperty?.textColor))
            // adapterPosition is read when the event arrives, not at bind time, so the index is
            // still correct after rows change.
            holder.row.setOnClickListener { showGroup(holder.adapterPosition) }
            holder.row.setOnKeyListener { _, keyCode, event ->
                when (EventTrackingHelper.getKeyCode(keyCode, event)) {
                    21 -> { showGroup(holder.adapterPosition); true }
                    // Code 22 moves focus into the details pane instead of changing the selection.
                    22 -> { moveFocus(View.FOCUS_RIGHT); true }
                    else -> false
                }
            }
        }
    }
}
