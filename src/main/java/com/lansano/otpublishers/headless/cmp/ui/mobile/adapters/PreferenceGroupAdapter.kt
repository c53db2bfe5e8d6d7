/*
 * Binds a JSONArray of purpose groups to rows whose views GroupHolder creates in code. Each bind
 * reads the group's switch state from getPurposeConsentLocal and sends the user's toggles to
 * updatePurposeConsent. A group with illustrations gets a link that opens
 * IabIllustrationDetailsFragment on the hosting fragment's parent manager. groups is a plain var,
 * so a caller that replaces it must also notify the adapter.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.PreferenceCenterCallback
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.IabIllustrationDetailsFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * The purpose groups of the preference center: name, description and a consent switch showing the
 * SDK's current (unsaved) consent; always-active groups show the always-active text instead.
 * Switching updates the group's consent in the SDK; saving is the preference center's buttons' job.
 */
class PreferenceGroupAdapter(
    val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    private val eventTracker: EventTracker?,
    private val callback: PreferenceCenterCallback,
    private val otConfiguration: OTConfiguration?,
    var groups: JSONArray,
    private val pcData: PcDataModel
) : RecyclerView.Adapter<PreferenceGroupAdapter.GroupHolder>() {

    companion object {
        /** The stored preference-center data the adapters of this screen read. */
        @JvmStatic
        var pcDataJson: JSONObject = JSONObject()
    }

    class GroupHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
        val name: TextView = TextView(root.context)
        val description: TextView = TextView(root.context)
        val alwaysActive: TextView = TextView(root.context)
        val consentSwitch: SwitchCompat = SwitchCompat(root.context)
        val illustrations: TextView = TextView(root.context)

        init {
            val header = LinearLayout(root.context)
            // Width 0 with weight 1 lets the name fill the header and pushes the always-active
            // label and the switch to the end.
            header.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            header.addView(alwaysActive)
            header.addView(consentSwitch)
            root.addView(header)
            root.addView(description)
            root.addView(illustrations)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        val root = LinearLayout(parent.context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts 12dp to pixels: at density 2.0 the top and bottom padding are each 24px.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        root.setPadding(0, padding, 0, padding)
        return GroupHolder(root)
    }

    override fun getItemCount(): Int = groups.length()

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = groups.optJSONObject(position) ?: return
        val id = group.optString("id")
        val config = pcData.pcDataConfig
        holder.name.text = group.optString("name")
        holder.description.text = group.optString("description")
        // Name and description share the summary title colour; when none is configured, neither
        // colour is changed.
        config.summaryTitleTextProperty.textColor?.let {
            holder.name.setTextColor(Color.parseColor(it))
            holder.description.setTextColor(Color.parseColor(it))
        }
        // Only "always active", in any letter case, counts; any other status, or a missing one,
        // shows the switch instead.
        val alwaysActive = "always active".equals(group.optString("status"), ignoreCase = true)
        holder.alwaysActive.visibility = if (alwaysActive) View.VISIBLE else View.GONE
        holder.alwaysActive.text = config.alwaysActiveTextProperty.text
        holder.consentSwitch.visibility = if (alwaysActive) View.GONE else View.VISIBLE
        holder.consentSwitch.contentDescription = group.optString("name")
        // Cleared before isChecked is set; otherwise a recycled switch would fire the previous
        // row's listener and write that state to the other group's id.
        holder.consentSwitch.setOnCheckedChangeListener(null)
        holder.consentSwitch.isChecked = sdk.getPurposeConsentLocal(id) == 1
        // Set after the state, so only user toggles reach the SDK; the lambda keeps this bind's
        // id.
        holder.consentSwitch.setOnCheckedChangeListener { _, checked -> sdk.updatePurposeConsent(id, checked) }
        // An IAB purpose group with illustrations links to them (the purpose illustrations sheet).
        val illustrations = group.optJSONArray("iabIllustrations")
        // A missing key gives null and, like an empty array, hides the link.
        holder.illustrations.visibility = if (illustrations != null && illustrations.length() > 0) View.VISIBLE else View.GONE
        // Falls back to "View Illustrations" when the data, its "preferenceCenter" object or the
        // key is missing.
        holder.illustrations.text = pcData.data?.optJSONObject("preferenceCenter")?.optString("viewIllustrations", "View Illustrations") ?: "View Illustrations"
        holder.illustrations.setOnClickListener { v ->
            val sheet = IabIllustrationDetailsFragment()
            sheet.oTPublishersHeadlessSDK = sdk
            sheet.oTConfiguration = otConfiguration
            // Parsed anew from the group's text, so adding "groupName" leaves the object in groups
            // unchanged.
            sheet.illustrationGroup = JSONObject(group.toString()).put("groupName", group.optString("name"))
            // A static assignment, which overwrites whatever an earlier click set.
            IabIllustrationDetailsFragment.pcData = pcData
            // findFragment finds the fragment that hosts the clicked view and throws if there is
            // none, so this list must sit inside a fragment.
            sheet.show(FragmentManager.findFragment<Fragment>(v).parentFragmentManager, "OT_IAB_ILLUSTRATIONS")
        }
    }
}
