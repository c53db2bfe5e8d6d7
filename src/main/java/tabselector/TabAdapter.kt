/*
 * Shows selectable tabs in a RecyclerView and keeps the selection flag on each TabItem instead of
 * in the adapter. The constructor marks the initial tab selected. A click selects only the clicked
 * item, calls onItemClick, and rebinds every row; deselectAll clears every flag and rebinds. Each
 * bind reads the item's flag to choose active or normal background and text styles, sets margins
 * from the position, and installs the click listener. The list is the caller's own ArrayList, so
 * changes made to it elsewhere show up on the next rebind.
 */
package tabselector

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.binding.TextPairBinding
import app.style.applyViewStyle
import app.text.dpToPx
import app.ui.cardshadow.ShadowCardDrawable
import strings.RemoteConfig
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getButtonCornerRadiusMultiplier

/**
 * Adapter for the tab selector: creates a view for each tab and binds its
 * title, subtitle, selection style, margins and click handling.
 *
 * @param list -> List of tab items to be showcased
 * @param selectedIndex -> Index of the selected tab
 * @param onItemClick -> On item click of any tab
 *
 */
internal class TabAdapter(private val list: ArrayList<TabItem>,
                          selectedIndex:Int,
                          private val onItemClick: ((TabItem, Int) -> Unit)?
): RecyclerView.Adapter<TabAdapter.TabViewHolder>() {
    /**
     * Holds only the most recently inflated row's binding and is used just to get its root; each
     * holder looks up its own views by id.
     */
    private var binding: TextPairBinding? = null
    private val requireBinding get() = binding!!

    /**
     * A negative selectedIndex passes the size check and makes list[selectedIndex] throw; with 3
     * items, an index of 3 is simply skipped.
     */
    init {
        // Mark the initially selected tab when it exists
        if (list.size > selectedIndex)
            list[selectedIndex].setSelected(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):TabViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        binding = TextPairBinding.inflate(inflater, parent, false)
        return TabViewHolder(requireBinding.root)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Entries stay in the list and only their flags change, so the full rebind shows every tab in
     * normal style.
     */
    fun deselectAll() {
        for (item in list) {
            item.setSelected(false)
        }
        notifyDataSetChanged()
    }

    internal inner  class TabViewHolder(tabItemLayout: ViewGroup):RecyclerView.ViewHolder(tabItemLayout) {

        /**
         * requireViewById throws if the id is missing from the row layout, instead of returning
         * null.
         */
        private val tabItem: TextView = itemView.requireViewById(R.id.pairTitleText)
        private val tabSubItem: TextView = itemView.requireViewById(R.id.valueText)

        fun bind(position: Int) {
            // The row root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            val def: ConstraintLayout = itemView as ConstraintLayout
            val item = list[position]
            tabItem.text = item.getTitle()
            tabItem.contentDescription = item.getTitle()
            applyMargins(def, position)
            applyStyle(def, item)
            setClickListener(def, position)
        }

        private fun applyStyle(tabContainer: ConstraintLayout, item: TabItem) {
            // Both branches apply the same padding: 10 dp on start, top and end, and 0 on the
            // bottom.
            val padding = dpToPx(10).toInt()
            if (item.getSelected()) {
                // Falls back to a multiplier of 1.0 when context is null.
                val multiplier = if (tabContainer.context != null) {
                    getButtonCornerRadiusMultiplier(tabContainer.context)
                } else 1.0f
                tabContainer.background = ShadowCardDrawable("selectorActiveBg", 5, "", "", RemoteConfig.getValue("cardCornerType"), multiplier)

                tabItem.applyViewStyle("selectorActiveText", tabContainer.context)
                bindSubText(tabContainer, item.getSubtitle(), "selectorActiveSubText")
                tabItem.setPaddingRelative(padding, padding, padding, 0)
            } else {
                val multiplier = if (tabContainer.context != null) {
                    getButtonCornerRadiusMultiplier(tabContainer.context)
                } else 1.0f
                tabContainer.background = ShadowCardDrawable("selectorNormalBorder", 4, "selectorNormalBg", "", RemoteConfig.getValue("cardCornerType"), multiplier)
                tabItem.applyViewStyle("selectorNormalText", tabContainer.context)
                bindSubText(tabContainer, item.getSubtitle(), "selectorNormalSubText")
                tabItem.setPaddingRelative(padding, padding, padding, 0)
            }
        }

        /**
         * position is captured at bind time and indexes the same list in the click handler.
         */
        private fun setClickListener(def: ConstraintLayout, position: Int) {
            def.setOnClickListener {
                selectItem(position)
                onItemClick?.let {
                    // Flags are updated before the callback runs, so it sees the new selection;
                    // the rebind happens after, so changes the callback makes are drawn too.
                    it(list[position], position)
                }
                notifyDataSetChanged()
            }
        }

        private fun bindSubText(def: ConstraintLayout, subtitle: String?, tabItemStyle: String) {
            // When the subtitle is null or empty, the sub-item view's text is cleared and the view
            // is hidden.
            if (!TextUtils.isEmpty(subtitle)) {
                tabSubItem.text = subtitle
                tabSubItem.visibility = View.VISIBLE
                tabSubItem.applyViewStyle(tabItemStyle, def.context)
            } else {
                tabSubItem.text = null
                tabSubItem.visibility = View.GONE
            }
        }

        // First tab gets only an end margin, last only a start margin
        private fun applyMargins(def: ConstraintLayout, position: Int) {
            // Margins are raw pixels, not dp, so 5 means 5 px.
            val defParams = def.layoutParams as RecyclerView.LayoutParams
            // With a single tab, position 0 is also the last one, and this first branch wins,
            // giving only an end margin.
            if (position == 0) {
                defParams.marginEnd = 5
            } else if (position == list.size - 1) {
                defParams.marginStart = 5
            } else {
                // setMargins sets left and right; the marginStart and marginEnd that follow are
                // relative values, which override left and right once layout direction is
                // resolved.
                defParams.setMargins(5, 0, 5, 0)
                defParams.marginStart = 5
                defParams.marginEnd = 5
            }
            // Assigning layoutParams again requests a layout, so the new margins take effect.
            def.layoutParams = defParams
        }

        private fun selectItem(position: Int) {
            // Example: tabs A, B, C with A selected; clicking position 2 sets A false, B false, C
            // true.
            for ((i, item) in list.withIndex()) {
                item.setSelected(i == position)
            }
        }
    }
}
