/*
 * Builds a scrolling dialog in code that lists SDKs from the headless SDK's list, filtered to the
 * groups in the OT_GROUP_ID_LIST argument. Each row shows the SDK's name and then either a switch
 * that updates that SDK's consent at once or a text showing its group's consent. The rows are
 * rebuilt on each onCreateView, and sdkRows keeps each shown id's state view in list order.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.adapter.PreferenceActionListener
import org.json.JSONArray

/**
 * The SDK list the preference center opens: the SDKs of the groups in OT_GROUP_ID_LIST, each with
 * its group's consent; with sdkLevelOptOutShow "true" each has its own switch. Confirm saves
 * consent ("SDKList - Confirm") and tells the listener 1 (saved).
 */
class SdkListFragment : DialogFragment() {
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var actionListener: PreferenceActionListener? = null
    var otConfiguration: OTConfiguration? = null
    val sdkRows = LinkedHashMap<String, View>()
    lateinit var confirm: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Reuses an SDK instance the caller set; otherwise it creates one and stores it so later
        // calls share it.
        val sdk = otPublishersHeadlessSDK ?: OTPublishersHeadlessSDK(context).also { otPublishersHeadlessSDK = it }
        val args = arguments ?: Bundle()
        // A missing argument reads as an empty array, which the filter below treats as "show all".
        val groupIds = JSONArray(args.getString("OT_GROUP_ID_LIST") ?: "[]").let { ids -> (0 until ids.length()).map { ids.getString(it) } }
        val optOut = args.getString("sdkLevelOptOutShow").equals("true", ignoreCase = true)
        val pc = sdk.preferenceCenterData?.optJSONObject("preferenceCenter")
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply { text = pc?.optString("sdkList") })
        val sdks = sdk.getSdkListUI()
        for (i in 0 until sdks.length()) {
            val item = sdks.getJSONObject(i)
            val id = item.optString("id")
            val groupId = item.optString("groupId")
            // An empty id list keeps every SDK; otherwise SDKs of unlisted groups are skipped, so
            // the list [A] hides an SDK of group B.
            if (groupIds.isNotEmpty() && groupId !in groupIds) continue
            val row = LinearLayout(context)
            row.addView(TextView(context).apply { text = item.optString("name") }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val state: View = if (optOut) {
                SwitchCompat(context).apply {
                    // The switch starts on only when consent is exactly 1; a missing consent reads
                    // as 0, so it starts off.
                    isChecked = item.optInt("consent") == 1
                    contentDescription = item.optString("name")
                    setOnCheckedChangeListener { _, checked -> sdk.updateSdkConsent(id, checked) }
                }
            } else {
                TextView(context).apply {
                    // Group consent 1 shows ALWAYS_ACTIVE_TEXT, or "On" when that argument is
                    // absent; any other value shows "Off".
                    text = if (sdk.getPurposeConsentLocal(groupId) == 1) args.getString("ALWAYS_ACTIVE_TEXT") ?: "On" else "Off"
                }
            }
            row.addView(state)
            // A repeated SDK id replaces the earlier entry here, though both rows stay shown.
            sdkRows[id] = state
            list.addView(row)
        }
        confirm = Button(context).apply { text = pc?.optString("confirm") }
        confirm.setOnClickListener {
            sdk.saveConsent("SDKList - Confirm")
            dismiss()
            actionListener?.handleAction(1)
        }
        list.addView(confirm)
        return ScrollView(context).apply { addView(list) }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
