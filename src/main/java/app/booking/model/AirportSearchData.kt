package app.booking.model

/**
 * What an airport autocomplete opens with: the route restrictions, the airports to list, the
 * default airport, its key, the recent searches and its flags.
 */
data class AirportSearchData(
    var routeRestrictionList: String? = null,
    var airportList: String? = null,
    var routesMap: String? = null,
    var defaultAirport: String? = null,
    var key: String? = null,
    var showRecent: Boolean = false,
    var recentSearches: Any? = null,
    var isArrival: Boolean = false,
    var isEnabled: Boolean = false,
    var title: String? = null,
    var hint: String? = null,
)
