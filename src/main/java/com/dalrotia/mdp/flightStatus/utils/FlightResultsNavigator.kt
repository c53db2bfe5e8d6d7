/*
 * Puts the found flights on screen as a FlightListFragment and reloads the airline list for it.
 */
package com.dalrotia.mdp.flightStatus.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.model2.Flight
import com.dalrotia.mdp.flightStatus.ui.FlightListFragment

/** Shows the flights a status search found, as a FlightListFragment over the current screen. */
object FlightResultsNavigator {
    fun showFlightResults(
        context: Context,
        arrCode: String,
        depCode: String,
        arrCity: String,
        depCity: String,
        carrierCode: String,
        flightNumber: String,
        date: String,
        carrierName: String,
        flights: List<Flight>,
    ) {
        // Only an activity that hosts fragments can show the list; any other context makes the
        // call do nothing.
        val activity = context as? FragmentActivity ?: return
        // The list is added over android.R.id.content rather than replacing it, and it goes on the
        // back stack under the same tag, so Back removes the list and the search shows again.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FlightListFragment.Companion.newInstance(flights, loadAirlines()), "FLIGHT_STATUS_RESULTS")
            .addToBackStack("FLIGHT_STATUS_RESULTS")
            .commit()
    }
}
