/*
 * Builds the whole vendor list in code inside a ScrollView: a heading, one row per vendor from the
 * SDK's "iab" then "google" lists, then Confirm and Back buttons. Each switch passes its change to
 * updateVendorConsent and reports a consent event. The switches are kept in vendorSwitches so
 * refreshVendors can reset them from the SDK, and the refreshing flag stops those resets from
 * being written back.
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
import com.lansano.otpublishers.headless.Internal.Event.ConsentEvent
import com.lansano.otpublishers.headless.Internal.Event.EventTracker
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.adapter.PreferenceActionListener
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.VendorDetailFragment

/**
 * The vendor list the preference center opens: the IAB and Google vendors, each with a consent
 * switch (an unsaved change in the SDK). Confirm saves consent ("VendorList - Confirm") and tells
 * the listener 1 (saved); closing without saving tells it 3.
 */
class VendorListFragment : DialogFragment() {
    /**
     * Assigned by the caller or, if still null, created and stored by onCreateView; refreshVendors
     * does nothing while it is null.
     */
    var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    var actionListener: PreferenceActionListener? = null
    var eventTracker: EventTracker? = null
    var otConfiguration: OTConfiguration? = null
    /**
     * Keyed "type:id" in insertion order, so an id found in both lists gets two entries, such as
     * "iab:7" and "google:7".
     */
    val vendorSwitches = LinkedHashMap<String, SwitchCompat>()
    private var refreshing = false
    lateinit var confirm: Button
    lateinit var close: Button

    companion object VendorListFactory {
        @JvmStatic
        fun create(eventTracker: EventTracker?, otConfiguration: OTConfiguration?): VendorListFragment {
            val fragment = VendorListFragment()
            fragment.eventTracker = eventTracker
            fragment.otConfiguration = otConfiguration
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val sdk = otPublishersHeadlessSDK ?: OTPublishersHeadlessSDK(context).also { otPublishersHeadlessSDK = it }
        // When the SDK has no preference-center data, pc is null and the heading and Confirm texts
        // become null, which shows as empty.
        val pc = sdk.preferenceCenterData?.optJSONObject("preferenceCenter")
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply { text = pc?.optString("vendorList") })
        for (type in listOf("iab", "google")) {
            val vendors = sdk.getVendorListUI(type)
            for (id in vendors.keys()) {
                val vendor = vendors.getJSONObject(id)
                val row = LinearLayout(context)
                val name = TextView(context).apply { text = vendor.optString("name") }
                // An IAB vendor's name opens its details, whose switches change the same consent.
                if (type == "iab") name.setOnClickListener { openVendorDetails(sdk, id) }
                row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                val consent = SwitchCompat(context)
                // optInt gives 0 for a missing value, so only a consent that reads as 1 starts
                // checked.
                consent.isChecked = vendor.optInt("consent") == 1
                consent.contentDescription = vendor.optString("name")
                consent.setOnCheckedChangeListener { _, checked ->
                    if (refreshing) return@setOnCheckedChangeListener
                    sdk.updateVendorConsent(type, id, checked)
                    BottomSheetHelper.sendEvent(ConsentEvent(15).apply { label = "$type:$id" }, eventTracker)
                }
                row.addView(consent)
                vendorSwitches["$type:$id"] = consent
                list.addView(row)
            }
        }
        confirm = Button(context).apply { text = pc?.optString("confirm") }
        confirm.setOnClickListener {
            sdk.saveConsent("VendorList - Confirm")
            dismiss()
            actionListener?.handleAction(1)
        }
        // "Back" is used only when the data exists without "closeText"; with no data at all the
        // text is null.
        close = Button(context).apply { text = pc?.optString("closeText", "Back") }
        // Back never calls saveConsent, so changes already passed to updateVendorConsent are left
        // as they are.
        close.setOnClickListener {
            dismiss()
            actionListener?.handleAction(3)
        }
        list.addView(confirm)
        list.addView(close)
        return ScrollView(context).apply { addView(list) }
    }

    /**
     * Only "iab" names get this click, so vendorId is always an "iab" id; the details dialog
     * receives this fragment as its owner.
     */
    private fun openVendorDetails(sdk: OTPublishersHeadlessSDK, vendorId: String) {
        val details = VendorDetailFragment()
        details.sdk = sdk
        details.ownerFragment = this
        details.eventListener = eventTracker
        details.oTConfiguration = otConfiguration
        details.arguments = Bundle().apply { putString("vendorId", vendorId) }
        details.show(parentFragmentManager, "OT_VENDOR_DETAILS")
    }

    /** The switches show the SDK's consent again (after the vendor's details changed it). */
    fun refreshVendors() {
        val sdk = otPublishersHeadlessSDK ?: return
        // Cleared in finally, so an exception partway through the loop cannot leave later user
        // toggles ignored.
        refreshing = true
        try {
            for ((key, toggle) in vendorSwitches) {
                // limit = 2 keeps any colons inside the id: "google:a:b" splits into "google" and
                // "a:b".
                val (type, id) = key.split(":", limit = 2)
                // A vendor that is no longer in the fetched list yields null, which is not 1, so
                // its switch turns off; the list is fetched again for each switch.
                toggle.isChecked = sdk.getVendorListUI(type).optJSONObject(id)?.optInt("consent") == 1
            }
        } finally {
            refreshing = false
        }
    }
}
