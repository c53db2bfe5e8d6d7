package app.passenger2

/**
 * A retro claim for missing miles: the fields the claim form collects, all empty by default.
 */
data class ClaimRequest(
    var orderId: String? = null,
    var airlineCode: String? = null,
    var flightNumber: String? = null,
    var ticketNumber: String? = null,
    var flightDate: String? = null,
    var frequentFlyerId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var origin: String? = null,
    var destination: String? = null
)
