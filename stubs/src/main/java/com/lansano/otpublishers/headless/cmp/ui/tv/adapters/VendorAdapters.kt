// Stand-in for the consent SDK core's TV vendor list adapters (outside code no registry serves):
// the IAB list (purpose and alphabet filters) and the Google list; a row chosen with the select key
// or a click shows that vendor's details in the list fragment.
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TVVendorListFragment
import org.json.JSONObject

abstract class TvVendorListAdapter(
    var otVendorUtils: OTVendorUtils,
    val listener: TVVendorListFragment,
    val sdk: OTPublishersHeadlessSDK,
    val context: FragmentActivity,
    private val vendorType: String
) : RecyclerView.Adapter<TvVendorListAdapter.VendorViewHolder>() {
    class VendorViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    var pcUIProperty: PcDataConfig? = null
    /** The alphabet brackets chosen ("A_F", "G_L", "M_R", "S_Z"); none: every vendor. */
    var alphabetBracket: ArrayList<String> = ArrayList()
    var selectedPosition = 0
    var items: ArrayList<JSONObject> = ArrayList()

    /** The vendors of the list before the alphabet filter. */
    open fun sourceVendors(): JSONObject = sdk.getVendorListUI(vendorType)

    /** Rebuilds the shown rows from the SDK's vendors and the filters, and returns them. */
    fun filterVendors(): ArrayList<JSONObject> {
        val vendors = sourceVendors()
        val result = ArrayList<JSONObject>()
        val names = vendors.names()
        for (i in 0 until (names?.length() ?: 0)) {
            val vendor = vendors.optJSONObject(names!!.getString(i)) ?: continue
            if (alphabetBracket.isEmpty() || alphabetBracket.any { inBracket(it, vendor.optString("name")) }) result.add(vendor)
        }
        items = result
        return result
    }

    private fun inBracket(bracket: String, name: String): Boolean {
        val first = name.trim().firstOrNull()?.uppercaseChar() ?: return false
        val range = bracket.split("_")
        return range.size == 2 && first >= range[0][0] && first <= range[1][0]
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorViewHolder {
        val row = TextView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(24, 16, 24, 16)
        row.isFocusable = true
        row.isFocusableInTouchMode = true
        return VendorViewHolder(row)
    }

    override fun onBindViewHolder(holder: VendorViewHolder, position: Int) {
        val vendor = items[position]
        holder.name.text = vendor.optString("name")
        val menu = pcUIProperty?.menuProperty
        val selected = position == selectedPosition
        holder.name.setBackgroundColor(ColorUtils.parseColor(Color.TRANSPARENT, if (selected) menu?.selectedBackgroundColor else menu?.backgroundColor))
        holder.name.setTextColor(ColorUtils.parseColor(Color.DKGRAY, if (selected) menu?.selectedTextColor else pcUIProperty?.titleProperty?.textColor))
        val choose = {
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION && !items[at].has("IS_EMPTY_OBJECT")) {
                val previous = selectedPosition
                selectedPosition = at
                notifyItemChanged(previous)
                notifyItemChanged(at)
                listener.onVendorItemClick(at, items[at].optString("id"))
            }
        }
        holder.name.setOnClickListener { choose() }
        holder.name.setOnKeyListener { _, keyCode, event ->
            if (EventTrackingHelper.getKeyCode(keyCode, event) == 21) {
                choose()
                true
            } else false
        }
    }
}

class PurposeAdapter(
    vendorUtils: OTVendorUtils,
    listener: TVVendorListFragment,
    sdk: OTPublishersHeadlessSDK,
    var purposeFilterEnabled: Boolean,
    vendorFilterMap: HashMap<String, String>?,
    context: FragmentActivity
) : TvVendorListAdapter(vendorUtils, listener, sdk, context, "iab") {
    /** The purpose filter (group id to its IAB purpose ids) and whether it is on. */
    var selectedMap: HashMap<String, String> = vendorFilterMap ?: HashMap()
    var filterApplied: Boolean = purposeFilterEnabled

    override fun sourceVendors(): JSONObject {
        val vendors = sdk.getVendorListUI("iab")
        return if (filterApplied) otVendorUtils.getVendorsByPurpose(selectedMap, vendors) else vendors
    }

    /** Re-reads the rows after the purpose filter changed. */
    fun refreshData() {
        filterVendors()
    }
}

class GoogleVendorAdapter(
    vendorUtils: OTVendorUtils,
    listener: TVVendorListFragment,
    sdk: OTPublishersHeadlessSDK,
    context: FragmentActivity
) : TvVendorListAdapter(vendorUtils, listener, sdk, context, "google")
