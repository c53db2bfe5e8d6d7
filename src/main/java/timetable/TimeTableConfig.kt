package timetable

import app.booking.model.TabSelection

/**
 * What the timetable search form is built from (TimeTablePresenter, once the airport values are
 * in): the route restrictions, the airport list, the favourite (default) airport, the trip tabs,
 * the placeholder code and city of each side, whether routes are restricted, the days from today
 * to the first departure and from departure to return, and the recent searches flag.
 */
data class TimeTableConfig(
    val routeRestrictionList: String,
    val airportList: String,
    val defaultAirport: String,
    val tabs: ArrayList<TabSelection>,
    val departureCode: String,
    val departureCity: String,
    val arrivalCode: String,
    val arrivalCity: String,
    val isRouteRestricted: Boolean,
    val departureDateShift: Int,
    val returnDateShift: Int,
    val recentSearches: Boolean = false,
) {
    /** The offset in days the picked dates carry: the first bookable departure day. */
    val offsetDays: Int get() = departureDateShift
}
