/*
 * Keeps the rows this TV list shows and tracks which of them is highlighted. getItems refetches
 * the SDK list, keeps the entries that pass both filters and stores them as items, which stays
 * empty until getItems is first called. A caller that changes selectedMap or alphabetFilters must
 * call getItems again and notify the adapter. select moves focusPosition, repaints the affected
 * rows and hands the chosen entry to the FilterFragment.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.EventTrackingHelper
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.FilterFragment
import org.json.JSONObject

/**
 * The TV SDK list's rows: the SDKs of the chosen purposes (selectedMap; none chosen: all) whose names
 * fall in the chosen alphabet ranges (alphabetFilters; none: all). Select shows a row's SDK in the
 * list's detail pane; right moves to the action buttons.
 */
class SdkListAdapter(
    val context: FragmentActivity,
    val listener: FilterFragment,
    var selectedMap: ArrayList<String>,
    val pcUiProperty: PcDataConfig
) : RecyclerView.Adapter<SdkListAdapter.SdkViewHolder>() {
    class SdkViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * Each range names two bounds split by "_", such as "A_F"; only the first character of each
     * bound is compared.
     */
    var alphabetFilters: ArrayList<String> = ArrayList()
    /**
     * Index into items of the highlighted row; it starts at 0.
     */
    var focusPosition = 0
    private var items: ArrayList<JSONObject> = ArrayList()

    /** Rebuilds the shown rows from the SDK's list and the filters, and returns them (the list the adapter shows). */
    fun getItems(): ArrayList<JSONObject> {
        val sdks = OTPublishersHeadlessSDK(context).getSdkListUI()
        val result = ArrayList<JSONObject>()
        for (i in 0 until sdks.length()) {
            val sdk = sdks.optJSONObject(i) ?: continue
            // Both filters must pass: the entry's "groupId" must be chosen, and its name must fall
            // in at least one range.
            if (selectedMap.isNotEmpty() && !selectedMap.contains(sdk.optString("groupId"))) continue
            if (alphabetFilters.isNotEmpty() && alphabetFilters.none { inRange(it, sdk.optString("name")) }) continue
            result.add(sdk)
        }
        items = result
        return result
    }

    private fun inRange(range: String, name: String): Boolean {
        // The trimmed name's first character, upper-cased, is compared inclusively: "A_F" accepts
        // " fable" (F) and rejects "grape" (G). A blank name, or a range without exactly one "_",
        // never matches.
        val first = name.trim().firstOrNull()?.uppercaseChar() ?: return false
        val bounds = range.split("_")
        return bounds.size == 2 && first >= bounds[0][0] && first <= bounds[1][0]
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SdkViewHolder {
        val row = TextView(parent.context)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        row.setPadding(24, 16, 24, 16)
        row.isFocusable = true
        row.isFocusableInTouchMode = true
        return SdkViewHolder(row)
    }

    override fun onBindViewHolder(holder: SdkViewHolder, position: Int) {
        val sdk = items[position]
        holder.name.text = sdk.optString("name")
        // The empty result's placeholder row shows its text only.
        if (sdk.optBoolean("IS_EMPTY_OBJECT")) {
            // Clears any listeners a recycled row may still carry, so the placeholder does nothing
            // on a click or key press.
            holder.name.setOnKeyListener(null)
            holder.name.setOnClickListener(null)
            return
        }
        val selected = position == focusPosition
        val menu = pcUiProperty.menuProperty
        // Only the highlighted row gets the menu's selected background and text colours; the other
        // rows are transparent and use the general text colour.
        holder.name.setBackgroundColor(ColorUtils.parseColor(Color.TRANSPARENT, if (selected) menu?.selectedBackgroundColor else null))
        holder.name.setTextColor(ColorUtils.parseColor(Color.DKGRAY, if (selected) menu?.selectedTextColor else pcUiProperty.textProperty?.textColor))
        // adapterPosition is read when the event arrives, so the row selects its current position;
        // a detached row gives -1, which select rejects.
        holder.name.setOnClickListener { select(holder.adapterPosition) }
        holder.name.setOnKeyListener { _, keyCode, event ->
            when (EventTrackingHelper.getKeyCode(keyCode, event)) {
                21 -> { select(holder.adapterPosition); true }
                22 -> { listener.onListItemKeyAction(22); true }
                else -> false
            }
        }
    }

    private fun select(position: Int) {
        if (position < 0 || position >= items.size) return
        val previous = focusPosition
        focusPosition = position
        listener.lastFocusedIndex = position
        // Both rows are repainted so the old highlight clears; selecting the same row simply
        // notifies it twice.
        notifyItemChanged(previous)
        notifyItemChanged(position)
        listener.showSdkDetails(items[position])
    }
}
