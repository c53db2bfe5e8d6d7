/*
 * Binds a list of mixed-type items into radio-button rows for the cabin dropdown. Each row's label
 * and restricted state come from the item's runtime type, the current selectedIndex decides which
 * row is highlighted, and the first and last rows get an extra margin. Tapping an unrestricted row
 * stores its position as selectedIndex, reports it through onItemClick and rebinds every row.
 * Tapping a restricted cabin row instead shows a toast whose text comes from remote config, with
 * paxList supplying the passenger label.
 */
package app.cabin

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.CabinObject
import app.booking.model.ObjectData
import app.booking.model.TabSelection
import app.binding.RadioItemBinding
import app.style.applyViewStyle
import app.text.fillPlaceholders
import app.toast.ToastUtils
import resources.DimenIds
import resources.StringIds
import app.search.SearchUtils
import enrollment.data.CabinItem2
import enrollment.data.Gender

//Adapter for the dropdown list: each row is a RadioButton showing the item's label.
class PaxListAdapter<T>(
    private val context: Context?,
    private val items: ArrayList<T>?,
    private val paxList: ArrayList<ObjectData>?,
    private var selectedIndex: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<PaxListAdapter<T>.ItemViewHolder>() {

    // Shared by all rows so a new restriction message replaces the previous one.
    private var toast: Toast? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = RadioItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    inner class ItemViewHolder(private val binding: RadioItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Margins are read once from the freshly inflated layout so each bind can restore them;
         * without this, a recycled holder that was once the first or last row would keep the edge
         * margin.
         */
        private val baseTopMargin =
            (binding.radio.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        private val baseBottomMargin =
            (binding.radio.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

        fun bind(position: Int) {
            val list = items ?: return
            val item = list[position]
            val radioBtn = binding.radio

            radioBtn.text = labelOf(item)
            // A restricted item is never highlighted, even when selectedIndex points at it.
            if (position == selectedIndex && !isRestricted(item)) {
                radioBtn.backgroundTintList =
                    ColorStateList.valueOf(CabinColorParser.parseColor("textInputDropDownItemBg"))
            } else {
                // Clearing the background matters because holders are reused and may still carry
                // an earlier highlight.
                radioBtn.background = null
            }
            val layoutParams = radioBtn.layoutParams as ViewGroup.MarginLayoutParams
            val minMargin = itemView.context.resources
                .getDimensionPixelSize(DimenIds.dropdownItemEdgeMargin)
            layoutParams.topMargin = baseTopMargin
            layoutParams.bottomMargin = baseBottomMargin
            // First and last rows get an extra edge margin.
            when (position) {
                0 -> {
                    layoutParams.topMargin = minMargin
                }

                list.size - 1 -> {
                    layoutParams.bottomMargin = minMargin
                }
            }
            radioBtn.layoutParams = layoutParams
            radioBtn.applyViewStyle("textInputDropDownItem", radioBtn.context
            )

            // Both branches set every state explicitly because recycled holders still carry the
            // previous item's values.
            if (isRestricted(item)) {
                radioBtn.alpha = 0.4f
                itemView.isClickable = false
                radioBtn.isEnabled = false
            } else {
                radioBtn.alpha = 1f
                itemView.isClickable = true
                radioBtn.isEnabled = true
            }

            // The listener is reassigned on each bind so it captures this row's position and item;
            // notifyDataSetChanged then rebinds all rows, which moves the highlight to the new
            // selection.
            itemView.setOnClickListener {
                if (!isRestricted(item)) {
                    selectedIndex = position
                    onItemClick(selectedIndex)
                    notifyDataSetChanged()
                } else {
                    // Only cabin objects explain their restriction, so a tap on a restricted
                    // TabSelection does nothing.
                    if (item is CabinObject) {
                        showRestrictionToast(item)
                    }
                }
            }
        }

        /**
         * Any type other than the five listed gets an empty label.
         */
        private fun labelOf(item: T): String? {
            return when (item) {
                is CabinObject -> item.name
                is TabSelection -> item.title
                is String -> item
                is CabinItem2 -> item.name
                is Gender -> item.label
                else -> ""
            }
        }

        private fun isRestricted(item: T): Boolean = when (item) {
            is CabinObject -> item.isDisabled
            is TabSelection -> item.isDisabled
            else -> false
        }

        private fun showRestrictionToast(item: CabinObject) {
            // The pax-type reason selects a message filled with two values, the passenger label
            // and the cabin name; any other reason uses a message filled with the cabin name only.
            val isPax = item.reasonToDisable == "restrictedByPaxTypeCabinClassRestriction"
            val message = if (isPax) {
                fillPlaceholders(
                    strings.RemoteConfig.getString("tx_merciapps_pax_cabin_restriction_msg"),
                    listOf(
                        SearchUtils.buildCabinPaxLabel(
                            item.code,
                            paxList,
                            context?.getString(StringIds.paxLabelId)
                        ),
                        item.name
                    )
                )
            } else {
                fillPlaceholders(
                    strings.RemoteConfig.getString("tx_merciapps_restricted_cabin_info"),
                    listOf(item.name)
                )
            }
            toast?.cancel()
            // With a null context no toast is created, so the show call below does nothing.
            toast = context?.let {
                ToastUtils.show(
                    it,
                    message,
                    Toast.LENGTH_LONG, 87, 0, 0
                )
            }
            toast?.show()
        }
    }
}
