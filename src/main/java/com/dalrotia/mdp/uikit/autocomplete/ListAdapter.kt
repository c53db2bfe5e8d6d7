package com.dalrotia.mdp.uikit.autocomplete

import airports.AirportListStyle
import airports.AirportSelectionListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import autocomplete.AutoCompleteItem
import app.R
import java.util.Locale

/**
 * The rows of the autocomplete list: section headers and items. listType says what a row shows:
 * 1 the name, 2 the code and name, 3 also the secondary name, 4 also city and country. Typing
 * filters the items (headers drop out) by code, name, secondary name, city and country.
 */
class ListAdapter(
    private val context: Context,
    items: ArrayList<AutoCompleteItem>,
    private val listType: Int,
    private val customModel: AirportListStyle
) : RecyclerView.Adapter<ListAdapter.ItemViewHolder>(), Filterable {

    /** Reports after each filtering whether nothing matched (true shows the empty state). */
    interface FilterResultListener {
        fun onFilterResult(success: Boolean)
    }

    /** The source every query filters; setting it shows it whole. */
    var items: ArrayList<AutoCompleteItem> = items
        set(value) {
            field = value
            shown = value
            notifyDataSetChanged()
        }
    private var shown: List<AutoCompleteItem> = items
    private var filterResultListener: FilterResultListener? = null
    private var itemClickListener: AirportSelectionListener? = null

    fun setFilterResultListener(listener: FilterResultListener) {
        filterResultListener = listener
    }

    fun setItemClickListener(listener: AirportSelectionListener) {
        itemClickListener = listener
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString()?.lowercase(Locale.getDefault())?.trim() ?: ""
            // An item listed twice (a recent and the same airport in the full list) shows once.
            val matches = items.filter { item ->
                !item.isHeader && listOf(item.codeName, item.primaryName, item.secondaryName, item.cityName, item.countryName)
                    .any { it?.lowercase(Locale.getDefault())?.contains(query) == true }
            }.distinctBy { it.codeName ?: it.primaryName }
            return FilterResults().apply { values = matches; count = matches.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shown = results.values as List<AutoCompleteItem>
            filterResultListener?.onFilterResult(shown.isEmpty())
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.auto_complete_list_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = shown[position]
        holder.code.visibility = if (!item.isHeader && listType > 1 && item.codeName != null) View.VISIBLE else View.GONE
        holder.code.text = item.codeName
        // A recent search shows its route and dates; a header its title.
        holder.name.text = if (item.isRecent && item.tripType != null) item.cityName else item.primaryName
        val secondary = when {
            item.isHeader -> null
            item.isRecent && item.tripType != null -> item.recentSearchDates
            listType == 3 -> item.secondaryName
            listType == 4 -> listOfNotNull(item.cityName, item.countryName).joinToString(", ")
            else -> null
        }
        holder.secondary.visibility = if (secondary.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.secondary.text = secondary
        holder.itemView.setBackgroundColor(if (item.isHeader) customModel.headerBackgroundColor else customModel.backgroundColor)
        holder.name.setTextColor(if (item.isHeader) customModel.headerTextColor else customModel.itemTextColor)
        holder.secondary.setTextColor(customModel.itemSecondaryColor)
        holder.divider.setBackgroundColor(customModel.dividerColor)
        holder.itemView.setOnClickListener(if (item.isHeader) null else View.OnClickListener {
            itemClickListener?.onListItemSelected(item, holder.adapterPosition)
        })
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val code: TextView = view.requireViewById(R.id.code)
        val name: TextView = view.requireViewById(R.id.name)
        val secondary: TextView = view.requireViewById(R.id.secondary)
        val divider: View = view.requireViewById(R.id.divider)
    }
}
