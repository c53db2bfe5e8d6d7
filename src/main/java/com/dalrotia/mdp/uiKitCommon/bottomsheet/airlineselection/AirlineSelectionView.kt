package com.dalrotia.mdp.uiKitCommon.bottomsheet.airlineselection

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model2.NamedCode

/** The list of an item selection sheet: one airline row for each item, top to bottom. */
class AirlineSelectionView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** Shows the items; a tap on a row hands its item to onItemClicked. */
    fun bind(items: List<NamedCode>, host: Context?, onItemClicked: (NamedCode) -> Unit) {
        layoutManager = LinearLayoutManager(host ?: context)
        adapter = AirlineSelectionAdapter(items, onItemClicked)
    }
}
