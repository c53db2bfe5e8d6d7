package app.booking.model

/**
 * The low-fare calendar of one search: the currency of its prices, the lowest price and miles
 * seen, and the fare of each day keyed by its yyyy-MM-dd date.
 */
data class LowFareCalendarData(
    var currency: String = "",
    var lowestPrice: String = "",
    var lowestMiles: String = "",
    var fares: LinkedHashMap<String, LowFareDay> = LinkedHashMap(),
)
