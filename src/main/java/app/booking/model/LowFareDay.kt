package app.booking.model

/**
 * One day of the low-fare calendar: the price and miles as shown, whether it is the lowest day,
 * the price amount and its currency.
 */
data class LowFareDay(
    var priceLabel: String? = null,
    var milesLabel: String? = null,
    var isLowest: Boolean = false,
    var price: Double = 0.0,
    var currency: String? = null,
)
