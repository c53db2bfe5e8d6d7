package com.dalrotia.mdp.searchpage.recentsearchdialog

import android.content.Context
import app.booking.model.SearchData

/**
 * Builds the destination image request for the recent searches shown: card position to arrival
 * airport code, leaving out searches without one.
 */
object RecentSearchDialogFactory {
    @JvmStatic
    fun create(items: List<SearchData>, context: Context): HashMap<Int, String> {
        val request = HashMap<Int, String>()
        items.forEachIndexed { position, search ->
            val code = search.airportData.arrivalCode
            if (!code.isNullOrEmpty()) request[position] = code
        }
        return request
    }
}
