package app.booking.model

/** One bound of a recent search as the recent search card shows it. */
data class BoundSegment(
    val departureCode: String,
    val arrivalCode: String,
    val timeMillis: Long,
    val departureName: String,
    val arrivalName: String,
    val timeZoneId: String
)
