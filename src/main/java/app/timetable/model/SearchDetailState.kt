package app.timetable.model

import app.booking.model.AirportData
import app.booking.model.AirportSearchData
import app.booking.model.CalendarData
import app.booking.model.TabsData

/**
 * The timetable search form held in the store's details slice: whether it is complete, its title,
 * the trip tabs, the airports (and their autocomplete data), the dates and the button text. The
 * store's first, empty state has no tabs yet (the form defers their setup), blank airports and dates.
 */
data class SearchDetailState(
    var isComplete: Boolean = false,
    var title: String? = null,
    var tabState: TabsData? = TabsData(),
    var airportData: AirportData? = AirportData(),
    var searchData: AirportSearchData? = null,
    var calendarData: CalendarData? = CalendarData(),
    var buttonText: String? = null,
)
