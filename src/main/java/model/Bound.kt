package model

/** One bound (one direction) of an air offer or order, as the booking JSON gives it: its flights by dictionary id. */
class Bound(
    val airBoundId: String? = null,
    val originLocationCode: String? = null,
    val destinationLocationCode: String? = null,
    val flights: List<FlightItem> = ArrayList(),
    val duration: Int? = null
)
