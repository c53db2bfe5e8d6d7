/*
 * Adds vertical space between the rows of a RecyclerView.
 */
package com.dalrotia.mdp.flightStatus.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves `spacing` pixels below every item but the last. */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 3 items, positions 0 and 1 get spacing and position 2 gets 0. A view with no
        // adapter position, such as one being removed, also gets 0.
        outRect.bottom = if (position != RecyclerView.NO_POSITION && position < count - 1) spacing else 0
    }
}
