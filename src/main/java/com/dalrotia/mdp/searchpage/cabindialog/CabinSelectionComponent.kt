/*
 * Wraps a vertical RecyclerView that lists the cabins. Nothing shows until setup runs, because the
 * list has no adapter before that. Each setup call replaces the adapter with a new CabinAdapter
 * built from the given cabins, passengers, index and callback.
 */
package com.dalrotia.mdp.searchpage.cabindialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.CabinObject
import app.booking.model.ObjectData
import app.cabin.CabinAdapter

/** The cabin sheet's list: one CabinItem per cabin through CabinAdapter, reporting the picked index. */
class CabinSelectionComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }

    init {
        orientation = VERTICAL
        // The list spans the full width and grows to the height of its rows.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setup(context: Context, cabins: ArrayList<CabinObject>, paxList: ArrayList<ObjectData>, selectedIndex: Int, onCabinSelected: (Int) -> Unit) {
        list.adapter = CabinAdapter(context, cabins, paxList, selectedIndex, onCabinSelected)
    }
}
