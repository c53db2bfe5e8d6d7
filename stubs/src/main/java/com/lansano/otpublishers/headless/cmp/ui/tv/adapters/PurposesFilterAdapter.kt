// Stand-in for the consent SDK core's TV purpose filter adapter (outside code no registry serves): a
// check box per purpose group; checking one puts the group (with its IAB purpose ids) in the filter.
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataConfig
import com.lansano.otpublishers.headless.cmp.ui.ColorUtils
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TVFilterFragment
import org.json.JSONObject

class PurposesFilterAdapter(
    val purposes: ArrayList<JSONObject>,
    val fillColor: String,
    selectedPurposes: HashMap<String, String>,
    val fragment: TVFilterFragment,
    val pcDataConfig: PcDataConfig?
) : RecyclerView.Adapter<PurposesFilterAdapter.CheckBoxViewHolder>() {
    class CheckBoxViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    var selectedCategories: HashMap<String, String> = HashMap(selectedPurposes)

    override fun getItemCount() = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        val box = CheckBox(parent.context)
        box.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        box.isFocusable = true
        return CheckBoxViewHolder(box)
    }

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        val purpose = purposes[position]
        val id = purpose.optString("id")
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = purpose.optString("name")
        holder.checkBox.isChecked = selectedCategories.containsKey(id)
        holder.checkBox.setTextColor(ColorUtils.parseColor(Color.DKGRAY, fillColor))
        CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(ColorUtils.parseColor(Color.DKGRAY, fillColor)))
        // An accessibility click flips the box as the remote's select does.
        holder.checkBox.accessibilityDelegate = AccessibilityCheckBoxDelegate(holder)
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                val ids = purpose.optJSONArray("iabPurposes")
                selectedCategories[id] = (0 until (ids?.length() ?: 0)).joinToString(",") { ids!!.optString(it) }
            } else {
                selectedCategories.remove(id)
            }
            fragment.updateSelectedPurposes(HashMap(selectedCategories))
        }
    }
}
