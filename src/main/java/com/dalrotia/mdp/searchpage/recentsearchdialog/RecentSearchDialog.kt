package com.dalrotia.mdp.searchpage.recentsearchdialog

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.model.SearchData

/**
 * The dialog listing the stored searches, as the search page holds it: one RecentSearchAdapter card
 * a search. The adapter gets the page's own context (a tap starts the search from the page).
 */
open class RecentSearchDialog(private val pageContext: Context) : Dialog(pageContext) {
    val searchList = RecyclerView(pageContext).apply { layoutManager = LinearLayoutManager(pageContext) }

    init {
        setContentView(searchList)
    }

    /** Lists the searches and shows the dialog; onItemClick runs once a tapped search has started. */
    fun showSearches(searches: ArrayList<SearchData>, onItemClick: (SearchData) -> Unit) {
        searchList.adapter = RecentSearchAdapter(pageContext, searches, onItemClick)
        show()
    }
}
