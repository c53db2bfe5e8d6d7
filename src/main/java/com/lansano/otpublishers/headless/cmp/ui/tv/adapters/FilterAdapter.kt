/*
 * Shows filter categories as check boxes built in code, each one checked when its id is in
 * selectedCategories. Every toggle edits that working list and then passes a fresh copy to the
 * fragment's setSelectedPurposes. The fragment therefore holds the current selection without
 * sharing the adapter's list. Text and tint come from textColor through ColorUtils, with dark grey
 * given as the default.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.VendorListFilterFragment
import org.json.JSONArray

/**
 * The SDK list's purpose filter: a check box per category ({"id", "name"}); the checked ids are the
 * filter panel's selection, which Apply hands to the SDK list.
 */
class FilterAdapter(
    val categories: JSONArray,
    val textColor: String,
    selectedPurposes: ArrayList<String>,
    val fragment: VendorListFilterFragment,
    val pcProperty: PcDataConfig?
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    class FilterViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /** A copy: the list's own selection changes only when the filter is applied. */
    @JvmField
    var selectedCategories: ArrayList<String> = ArrayList(selectedPurposes)

    override fun getItemCount() = categories.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * Made focusable so the box can take focus when the user navigates without touch.
         */
        box.isFocusable = true
        return FilterViewHolder(box)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val category = categories.optJSONObject(position) ?: return
        val id = category.optString("id")
        // Removed before isChecked is set, so restoring a recycled box's state neither edits the
        // list nor calls the fragment.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = category.optString("name")
        holder.checkBox.isChecked = selectedCategories.contains(id)
        holder.checkBox.setTextColor(ColorUtils.parseColor(Color.DKGRAY, textColor))
        CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(ColorUtils.parseColor(Color.DKGRAY, textColor)))
        holder.checkBox.accessibilityDelegate = CheckBoxAccessibilityDelegate(holder)
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked && !selectedCategories.contains(id)) selectedCategories.add(id)
            if (!checked) selectedCategories.remove(id)
            // A new copy each time, so later toggles do not change the list the fragment already
            // holds.
            fragment.setSelectedPurposes(ArrayList(selectedCategories))
        }
    }
}
