/*
 * Shows airline entries in a RecyclerView and narrows them by a text query. ListFilter matches on
 * a background worker thread against filteredAirlines, the full copy taken at construction.
 * publishResults then replaces the displayed airlines list, tells the optional listener whether
 * nothing matched and redraws every row. Each row shows code and name and passes the tapped entry
 * to onItemClicked.
 */
package com.dalrotia.mdp.uiKitCommon.bottomsheet.airlineselection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.AirlineItemBinding
import app.model2.NamedCode
import theme.TextStyle
import utils.applyStyle
import java.util.Locale

class AirlineSelectionAdapter(
    airlineList: List<NamedCode>,
    private val onItemClicked: (NamedCode) -> Unit
) :
    RecyclerView.Adapter<AirlineSelectionAdapter.AirlineViewHolder>(), Filterable {
    private var listFilter: ListFilter? = null
    private var airlines: List<NamedCode> = airlineList
    /**
     * Holds the complete list that every query searches, so each new query filters all airlines
     * rather than the previous result; typing "ba" and then "bad" both start from the full list.
     */
    private var filteredAirlines: MutableList<NamedCode> = airlines.toMutableList()
    private var filtering = false
    private var filterResultListener: FilterResultListener? = null

    interface FilterResultListener {
        fun onFilterResult(result: Boolean)
    }

    fun setFilterResultListener(filterResultListener: FilterResultListener) {
        this.filterResultListener = filterResultListener
    }
    inner class ListFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            filtering = true
            // A null or empty query yields the full list; otherwise the query is lowercased in the
            // default locale and trimmed, so " BA " becomes "ba".
            val filteredList: List<NamedCode> = if (charSequence != null && charSequence.isNotEmpty()) {
                val query = charSequence.toString().lowercase(Locale.getDefault()).trim().toString()
                // The code must start with the query, while the name may contain it anywhere; "al"
                // matches code "AL123" or name "Royal Air".
                val queryResult = filteredAirlines.filter { airline ->
                    airline.code.lowercase(Locale.getDefault()).startsWith(query, true) || airline.name.lowercase(Locale.getDefault())
                        .contains(query)
                }
                queryResult.toMutableList()
            } else {
                filteredAirlines.toMutableList()
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(
            charSequence: CharSequence,
            filterResults: FilterResults
        ) {
            airlines = filterResults.values as List<NamedCode>
            // Passes true when the filtered result is empty.
            filterResultListener?.onFilterResult(airlines.isEmpty())
            notifyDataSetChanged()
        }
    }

    inner class AirlineViewHolder(private val binding: AirlineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(airport: NamedCode) {
            binding.apply {
                tvAirlineCode.text = airport.code
                tvAirlineCode.applyStyle(TextStyle.AIRLINE_CODE)
                tvAirlineName.text = airport.name
                this.root.setOnClickListener {
                    onItemClicked(airport)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirlineViewHolder {
        val binding = AirlineItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AirlineViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return airlines.size
    }

    override fun onBindViewHolder(holder: AirlineViewHolder, position: Int) {
        val airport = airlines[position]
        holder.bind(airport)
    }

    override fun getFilter(): Filter {
        // Creates the filter once on first request and returns the same instance afterwards.
        if (listFilter == null) listFilter = ListFilter()
        return listFilter as ListFilter
    }
}
