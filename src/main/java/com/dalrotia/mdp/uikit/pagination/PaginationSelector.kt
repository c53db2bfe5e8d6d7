/*
 * Shows a horizontal RecyclerView of page numbers backed by a PaginationListAdapter. setupPages
 * has to be called first, because it installs the layout manager and the adapter. selectPage and
 * setCompletion cast the current adapter and pass the call on to it, so they throw if they run
 * before setupPages has set an adapter.
 */
package com.dalrotia.mdp.uikit.pagination

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerLayoutBinding
import app.pagination.PaginationItem
import pagination.PaginationListAdapter

class PaginationSelector(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: RecyclerLayoutBinding
    private var paginationList: RecyclerView

    init {
        val inflater = LayoutInflater.from(context)
        binding = RecyclerLayoutBinding.inflate(inflater, this, true)
        paginationList = binding.list
    }

    fun selectPage(selectedIndex: Int) {
        (paginationList.adapter as PaginationListAdapter).selectPage(selectedIndex)
    }

    fun setupPages(totalPages: Int, pageIndex: Int, onItemSelected: ((Int, Int) -> Unit)? = null) {
        // Page labels are 1-based: a totalPages of 3 gives 1, 2, 3, and a totalPages of 0 gives an
        // empty list.
        val pages = (1..totalPages).toMutableList()

        paginationList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The callback gets the page number and its index, and it runs before the new adapter is
        // attached. For example, totalPages 5 with pageIndex 2 calls onItemSelected(3, 2).
        if (pages.isNotEmpty() && pages.count() > pageIndex) {
            if (onItemSelected != null) {
                onItemSelected(pages[pageIndex], pageIndex)
            }
        }

        paginationList.adapter = PaginationListAdapter(pages.map {
            PaginationItem(it)
        }, pageIndex)
    }

    fun setCompletion(completion: Int) {
        (paginationList.adapter as PaginationListAdapter).setCompletion(completion)
    }

}
